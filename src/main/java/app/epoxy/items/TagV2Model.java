package app.epoxy.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tag chip model. It binds through its own TagChipViewHolder rather than ViewBindingHolder, and it
 * implements TagV2Builder for chaining.
 */
public class TagV2Model extends TagChipModel
    implements GeneratedModel<TagChipModel.TagChipViewHolder>, TagV2Builder {
  private OnModelBoundListener<TagV2Model, TagChipModel.TagChipViewHolder> bindCallback;

  private OnModelVisibilityStateChangedListener<TagV2Model, TagChipModel.TagChipViewHolder> visibilityCallback;

  @Override
  protected TagChipViewHolder createNewHolder(ViewParent parent) {
    // A fresh holder is made for each view, so no bound state is shared between rows.
    return new TagChipModel.TagChipViewHolder();
  }

  @Override
  public void handlePostBind(TagChipModel.TagChipViewHolder object,
      int position) {
    if (bindCallback != null) {
      bindCallback.onModelBound(this, object, position);
    }
    // Runs after the listener so a change made by the listener during bind is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, TagChipModel.TagChipViewHolder object,
      int position) {
    // Catches changes made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TagV2Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the state at add time for later validation.
    addWithDebugValidation(holder);
  }

  @Override
  public TagV2Model setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public TagV2Model setImageUrl(String imageUrl) {
    // The URL is stored through setImageUrl3, so equals and hashCode read it back through
    // getImageUrl.
    onMutation();
    super.setImageUrl3(imageUrl);
    return this;
  }

  @Override
  public TagV2Model setOnTagSelected(
      Function1<? super String, Unit> onTagSelected) {
    onMutation();
    // The selection callback takes a String argument and is stored in onTagClicked.
    this.onTagClicked = onTagSelected;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int totalWidth, int totalHeight,
      TagChipModel.TagChipViewHolder holder) {
    super.onVisibilityChanged(x, y, totalWidth, totalHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, TagChipModel.TagChipViewHolder holder) {
    if (visibilityCallback != null) {
      visibilityCallback.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public TagV2Model setTagName(String tagName) {
    onMutation();
    // Must follow onMutation so a change after adding is caught before the field changes.
    this.tagName = tagName;
    return this;
  }

  @Override
  public TagV2Model setTagUuid(String tagUuid) {
    onMutation();
    this.tagUUID = tagUuid;
    return this;
  }

  @Override
  public void unbind(TagChipModel.TagChipViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_item_tag_2;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TagV2Model)) return false;
    if (!super.equals(o)) return false;
    TagV2Model that = (TagV2Model) o;
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    if ((visibilityCallback == null) != (that.visibilityCallback == null)) {
      return false;
    }
    // Null-safe comparisons: two null values match, and null never matches a non-null value.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (tagUUID != null ? !tagUUID.equals(that.tagUUID) : that.tagUUID != null) {
      return false;
    }
    if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null) {
      return false;
    }
    // The click callback counts only by being set, so replacing the lambda does not force a
    // rebind.
    if ((onTagClicked == null) != (that.onTagClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals. Callbacks contribute only 1 or 0, so equal models always
    // hash alike.
    int result = super.hashCode();
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (tagUUID != null ? tagUUID.hashCode() : 0);
    result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
    result = 31 * result + (onTagClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TagV2Model_{"
        + "imageUrl=" + getImageUrl()
        + ", tagUUID=" + tagUUID
        + ", tagName=" + tagName
        + "}" + super.toString();
  }
}
