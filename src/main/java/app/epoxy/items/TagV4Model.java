/*
 * Epoxy model for a tag row with a restaurant count that extends TagWithCountModel with state
 * checks, optional listeners and the row_item_tag_4 layout, and implements TagV4Builder. The image
 * URL and count are passed to the superclass through setImageUrl5 and setTagCount, while the name
 * and click handler are set as fields. Every setter calls onMutation first. addTo records the
 * state, and both bind hooks then require it to be unchanged. Equality compares URL, uuid, name
 * and count by value, and callbacks by presence.
 */
package app.epoxy.items;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TagV4Model extends TagWithCountModel
    implements GeneratedModel<ViewBindingHolder>, TagV4Builder {
  /**
   * Optional listener run after each bind and before the post-bind state check.
   */
  private OnModelBoundListener<TagV4Model, ViewBindingHolder> bindCallback;

  private OnModelVisibilityStateChangedListener<TagV4Model, ViewBindingHolder> visibilityCallback;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // super.addTo adds the model to the controller first, and then its hash is recorded for
    // validation.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_item_tag_4;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
    // Ensures nothing changed between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TagV4Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TagV4Model setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public TagV4Model setImageUrl(String imageUrl) {
    onMutation();
    // Stored through the superclass's setImageUrl5, and read back through getImageUrl in equals,
    // hashCode and toString.
    super.setImageUrl5(imageUrl);
    return this;
  }

  @Override
  public TagV4Model setOnClick(
      Function0<Unit> onTagClicked) {
    onMutation();
    this.onTagClicked = onTagClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int totalWidth, int totalHeight,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(x, y, totalWidth, totalHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
    if (visibilityCallback != null) {
      visibilityCallback.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public TagV4Model setRestaurantsCount(Integer restaurantsCount) {
    onMutation();
    // The count may be null, and equals and hashCode treat null as a distinct value.
    super.setTagCount(restaurantsCount);
    return this;
  }

  @Override
  public TagV4Model setTagName(String tagName) {
    onMutation();
    this.tagName = tagName;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagV4Model)) return false;
    if (!super.equals(o)) return false;
    TagV4Model that = (TagV4Model) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    // tagUUID is compared by value like the other strings, with two nulls counting as equal.
    if (tagUUID != null ? !tagUUID.equals(that.tagUUID) : that.tagUUID != null) {
      return false;
    }
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
      return false;
    }
    // Integer.equals compares numeric value, so two separate Integer objects holding 5 are equal.
    if (getTagCount() != null ? !getTagCount().equals(that.getTagCount()) : that.getTagCount() != null) {
      return false;
    }
    if ((onTagClicked == null) != (that.onTagClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (tagUUID != null ? tagUUID.hashCode() : 0);
    result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
    // Integer hashes to its value: with a super hash of 0, no callbacks, null strings and a count
    // of 5, the result is 5*31 = 155.
    result = 31 * result + (getTagCount() != null ? getTagCount().hashCode() : 0);
    // Only whether the click handler is set counts, so replacing it with another non-null handler
    // changes nothing.
    result = 31 * result + (onTagClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows URL, uuid, name and count under the label restaurantsCount, then the superclass
    // string.
    return "TagV4Model_{"
        + "imageUrl=" + getImageUrl()
        + ", tagUUID=" + tagUUID
        + ", tagName=" + tagName
        + ", restaurantsCount=" + getTagCount()
        + "}" + super.toString();
  }
}
