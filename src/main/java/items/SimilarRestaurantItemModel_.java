/*
 * Builder-style Epoxy model for the suggested-restaurant row. Each setter calls onMutation, writes
 * through to the parent's property and returns this for chaining. The pre-bind and post-bind hooks
 * ask Epoxy to check that the model's state has not changed since it was added. Equality compares
 * the displayed values plus whether a click listener is present, and the default layout is the
 * suggested-restaurant item.
 */
package items;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import java.util.List;

/**
 * Generated model of a suggested-restaurant row.
 */
public class SimilarRestaurantItemModel_ extends SimilarRestaurantItemModel implements GeneratedModel<View> {
  /**
   * Optional visibility listener, set through the chained onVisibilityStateChanged overload below.
   */
  private OnModelVisibilityStateChangedListener<SimilarRestaurantItemModel_, View> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy record the model's state at add time, which the bind hooks then compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The custom listener runs before the parent's handling and receives this model, the view
      // and the state.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SimilarRestaurantItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimilarRestaurantItemModel_, View> listener) {
    // onMutation comes before the write so Epoxy can reject a change to a model that is already
    // added to a controller.
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SimilarRestaurantItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public SimilarRestaurantItemModel_ name(String name) {
    onMutation();
    super.setName(name);
    return this;
  }

  public SimilarRestaurantItemModel_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public SimilarRestaurantItemModel_ cuisines(List<String> cuisines) {
    onMutation();
    super.setCuisines(cuisines);
    return this;
  }

  public SimilarRestaurantItemModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_similar_restaurant;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // super.equals compares the base model state, such as id and layout, before the row's own
    // attributes.
    if (!(o instanceof SimilarRestaurantItemModel_) || !super.equals(o)) {
      return false;
    }
    SimilarRestaurantItemModel_ that = (SimilarRestaurantItemModel_) o;
    // name is non-null in the parent, so plain equals is used, while imageUrl and cuisines may be
    // null. Two listeners count as equal when both are set or both are absent.
    return getName().equals(that.getName())
        && java.util.Objects.equals(getImageUrl(), that.getImageUrl())
        && java.util.Objects.equals(getCuisines(), that.getCuisines())
        && (getOnClick() == null) == (that.getOnClick() == null);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, with the listener reduced to a boolean, so models that are
    // equal above also hash alike.
    return 31 * super.hashCode() + java.util.Objects.hash(getName(), getImageUrl(), getCuisines(), getOnClick() != null);
  }
}
