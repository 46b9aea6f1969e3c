/*
 * Epoxy model for a clickable tag row that extends TagItemModel with state checks, optional
 * listeners and the row_item_tag_3 layout. Its setters for name, uuid, image URL and click handler
 * each call onMutation before writing. The image URL goes through the superclass's updateImageUrl
 * and is read back through getImageUrl. After addTo records the state, the pre-bind and post-bind
 * hooks require it to be unchanged. Equality compares the strings by value, and the callbacks only
 * by presence.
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

public class TagV3Model extends TagItemModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind; when null, handlePostBind only validates state.
   */
  private OnModelBoundListener<TagV3Model, ViewBindingHolder> bindCallback;

  private OnModelVisibilityStateChangedListener<TagV3Model, ViewBindingHolder> visibilityCallback;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the hash only after super.addTo has placed the model in the controller.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, object, position);
    }
    // Placed after the listener so edits the listener makes are reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TagV3Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_item_tag_3;
  }

  /**
   * Not part of an interface here; it forwards to the CharSequence id overload and returns this
   * type for chaining.
   */
  public TagV3Model setId(CharSequence id) {
    super.id(id);
    return this;
  }

  public TagV3Model setImageUrl(String imageUrl) {
    onMutation();
    // Writes through updateImageUrl instead of a field, and equals, hashCode and toString read it
    // back through getImageUrl.
    super.updateImageUrl(imageUrl);
    return this;
  }

  public TagV3Model setOnClick(
      Function0<Unit> onTagClicked) {
    onMutation();
    // A click handler with no arguments; equals and hashCode only check whether one is set.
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

  public TagV3Model setTagName(String tagName) {
    onMutation();
    this.tagName = tagName;
    return this;
  }

  public TagV3Model setTagUuid(String tagUuid) {
    onMutation();
    this.tagUUID = tagUuid;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagV3Model)) return false;
    if (!super.equals(o)) return false;
    TagV3Model that = (TagV3Model) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    // Compares the URL read from getImageUrl on both models, and two nulls are equal.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (tagUUID != null ? !tagUUID.equals(that.tagUUID) : that.tagUUID != null) {
      return false;
    }
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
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
    // With a super hash of 0, no callbacks, null URL and uuid and tagName "b", the steps end at
    // 98*31 = 3038.
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (tagUUID != null ? tagUUID.hashCode() : 0);
    result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
    result = 31 * result + (onTagClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists URL, uuid and name, then the superclass string, and leaves callbacks out.
    return "TagV3Model_{"
        + "imageUrl=" + getImageUrl()
        + ", tagUUID=" + tagUUID
        + ", tagName=" + tagName
        + "}" + super.toString();
  }
}
