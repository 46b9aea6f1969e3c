/*
 * Presenter contract for a selectable item list that tracks a count and a current position.
 */
package app.presenter;

public interface ItemListView extends BasePresenter {
  int getCount();

  void setItemSelected(int position, boolean selected);

  int getPosition();

  void clear();

  void showItems(String uuid,int position);
}
