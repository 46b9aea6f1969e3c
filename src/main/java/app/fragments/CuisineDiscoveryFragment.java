/*
 * Shows the cuisine tags for the current area and tells the host activity which one was picked.
 * loadData asks the ItemTagPresenter for the area's tags, and the full list comes back through
 * showAllRestaurants into setTags. Search text goes to the same presenter through onSearchQuery,
 * and filtered lists come back through showFilteredRestaurants into updateList. The host activity
 * is captured in onAttach and released in onDetach.
 */
package app.fragments;

import android.content.Context;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.models.ItemTagRestaurantsResponse;

import java.util.List;

import app.analytics.AnalyticsParams;

import app.presenter.BasePresenter;
import app.presenter.ItemTagPresenter;
import app.presenter.ItemTagView2;

public class CuisineDiscoveryFragment extends HiltCuisineDiscoveryFragment implements ItemTagView2 {
  /**
   * Never assigned in this class, and createPresenter returns it as is, so it must be set before
   * the base class asks for a presenter.
   */
  ItemTagPresenter cuisineRepository;

  private CuisineDiscoveryFragment.CuisineSelectionListener listener;

  public static CuisineDiscoveryFragment newInstance() {
    return new CuisineDiscoveryFragment();
  }

  @Override public void onTagSelected(ItemTagRestaurantsResponse tag) {
    super.onTagSelected(tag);
    // Logged under the tag's name before the host is told, so a tag whose getTag() is null fails
    // here.
    prinelioApplication.Companion.getInstance()
        .getPrineLioAnalytics()
        .logEvent("Action: Cuisine Discovery",
            new AnalyticsParams().put("Cuisines", tag.getTag().getName()));
    // Null between onDetach and the next attach; the host gets the pick, the whole tag list and
    // fromSearch false.
    if (listener != null) {
      listener.onCuisineSelected(tag, tags, false);
    }
  }

  @Override protected void onVisible() {
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().logEvent("Screen: All Cuisines");
  }

  @Override public void showAllRestaurants(List<ItemTagRestaurantsResponse> restaurants) {
    setTags(restaurants);
  }

  @Override protected BasePresenter createPresenter() {
    return cuisineRepository;
  }

  @Override protected void loadData() {
    // area is inherited and must be set before loading.
    cuisineRepository.showTagRestaurants(area.getUuid(), area.getCityUUID());
  }

  @Override protected int getTitleRes() {
    return R.string.title_categories;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first, so injection has already happened even when a host without the
    // listener makes this throw.
    if (context instanceof CuisineDiscoveryFragment.CuisineSelectionListener) {
      this.listener = (CuisineDiscoveryFragment.CuisineSelectionListener) context;
    } else {
      throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    this.listener = null;
  }

  @Override protected void onSearchQuery(String title) {
    cuisineRepository.showTitle(title);
  }

  @Override public void showFilteredRestaurants(List<ItemTagRestaurantsResponse> filteredItems) {
    updateList(filteredItems);
  }

  public interface CuisineSelectionListener {
    void onCuisineSelected(ItemTagRestaurantsResponse tag, List<ItemTagRestaurantsResponse> tags,
        boolean fromSearch);
  }
}
