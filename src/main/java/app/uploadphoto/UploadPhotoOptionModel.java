/*
 * Epoxy list model for one upload-photo option row with a title, an image resource and a click
 * callback, laid out with row_upload_photo. The chainable setters from UploadPhotoModelBuilder
 * call onMutation before writing. addTo registers the model and records it for debug validation,
 * and handlePreBind and handlePostBind check that nothing counted in hashCode has changed since
 * then. equals and hashCode compare title and image resource by value, but the click callback and
 * listeners only by presence.
 */
package app.uploadphoto;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class UploadPhotoOptionModel extends UploadPhotoModel
        implements GeneratedModel<UploadPhotoModel.UploadPhotoHolder>, UploadPhotoModelBuilder {
  /**
   * When set, called with this model, its holder and the position after binding.
   */
  private OnModelBoundListener<UploadPhotoOptionModel, UploadPhotoModel.UploadPhotoHolder> onBoundListener_epoxyGeneratedModel;
  /**
   * When set, notified before the base handling whenever the visibility state changes.
   */
  private OnModelVisibilityStateChangedListener<UploadPhotoOptionModel, UploadPhotoModel.UploadPhotoHolder> onUnboundListener_epoxyGeneratedModel;

  @Override
  protected UploadPhotoModel.UploadPhotoHolder createNewHolder(ViewParent parent) {
    // Each view gets a new UploadPhotoHolder.
    return new UploadPhotoModel.UploadPhotoHolder();
  }

  @Override
  public void handlePostBind(UploadPhotoModel.UploadPhotoHolder object, final int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model makes this check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder,
      UploadPhotoModel.UploadPhotoHolder object,
      int position) {
    // Catches changes made between addTo and binding by comparing against the state recorded when
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UploadPhotoOptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    // Records the model's current hash against the controller for the validate calls made at bind
    // time.
    addWithDebugValidation(controller);
  }

  @Override
  public UploadPhotoOptionModel setIdString(CharSequence id) {
    // Passes the CharSequence id to the base id; returning this keeps calls chainable.
    super.id(id);
    return this;
  }

  @Override
  public UploadPhotoOptionModel setPhotoClickListener(
      Function0<Unit> currentItemListener) {
    // onMutation() is called before each field write, as in every setter here.
    onMutation();
    this.onItemClick = currentItemListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float widthImportance, float heightImportance, final int naturalWidth, final int naturalHeight,
      UploadPhotoModel.UploadPhotoHolder object) {
    super.onVisibilityChanged(widthImportance, heightImportance, naturalWidth, naturalHeight, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_upload_photo;
  }

  @Override
  public void onVisibilityStateChanged(final int visibleWidth, UploadPhotoModel.UploadPhotoHolder object) {
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibleWidth);
    }
    super.onVisibilityStateChanged(visibleWidth, object);
  }

  @Override
  public void unbind(UploadPhotoModel.UploadPhotoHolder holder) {
    super.unbind(holder);
  }

  @Override
  public UploadPhotoOptionModel setResource(int imageRes) {
    onMutation();
    // The image resource is held by the base class, written through setImageRes and read back with
    // getImageRes.
    super.setImageRes(imageRes);
    return this;
  }

  @Override
  public UploadPhotoOptionModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UploadPhotoOptionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UploadPhotoOptionModel that = (UploadPhotoOptionModel) o;
    // Listeners count only by presence, not identity.
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Image resources are ints, so they are compared directly with !=.
    if (getImageRes() != that.getImageRes()) {
      return false;
    }
    // Two different non-null click callbacks still count as equal here, so replacing the callback
    // alone does not mark the model as changed.
    return (onItemClick == null) == (that.onItemClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // The int resource is added as is. Two models alike except for resources that differ by 1 end
    // up 31 apart, since one more multiply by 31 follows.
    result = 31 * result + getImageRes();
    result = 31 * result + (onItemClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Shows the title and resource, then the base description; the click callback is left out.
    return "UploadPhotoOptionModel_{"
        + "title=" + title
        + ", resource=" + getImageRes()
        + "}"
        + super.toString();
  }
}
