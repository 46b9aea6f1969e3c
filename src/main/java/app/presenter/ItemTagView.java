/*
 * Contract for showing the restaurants of a tag id with a title, and for showing a tag name.
 */
package app.presenter;

public interface ItemTagView extends BasePresenter {
  void showTagRestaurants(String tagId, String title);

  void showTitle(String tagName);
}
