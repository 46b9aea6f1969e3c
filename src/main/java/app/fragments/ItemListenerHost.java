/*
 * Callback type whose implementer is handed a SharePhotosFragment through setOnItemListener.
 */
package app.fragments;

public interface ItemListenerHost {
    void setOnItemListener(SharePhotosFragment fragment);
}
