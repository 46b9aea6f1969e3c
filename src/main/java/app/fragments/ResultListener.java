/*
 * Callback interface that receives a TagSortFilterFragment through onResult.
 */
package app.fragments;

public interface ResultListener {
    void onResult(TagSortFilterFragment bottomSheetDialog);
}
