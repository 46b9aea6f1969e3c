package app.uploadphoto;

import android.view.ViewParent;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;

import ht.v_2;

import tt.a_2;

/**
 * Row model for one photo upload option, drawn from row_upload_photo. equals and hashCode cover
 * title, image resource and listener presence.
 */
public class UploadPhotoOptionModel extends UploadPhotoModel
        implements d0_2<UploadPhotoModel.UploadPhotoHolder>, UploadPhotoModelBuilder {
  private v0_2<UploadPhotoOptionModel, UploadPhotoModel.UploadPhotoHolder> onBoundListener_epoxyGeneratedModel;
  private y0_2<UploadPhotoOptionModel, UploadPhotoModel.UploadPhotoHolder> onUnboundListener_epoxyGeneratedModel;

  @Override
  protected UploadPhotoModel.UploadPhotoHolder s5(ViewParent parent) {
    return new UploadPhotoModel.UploadPhotoHolder();
  }

  @Override
  public void n0(UploadPhotoModel.UploadPhotoHolder object, final int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(
      z_2 holder,
      UploadPhotoModel.UploadPhotoHolder object,
      int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UploadPhotoOptionModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public void J4(q_2 controller)
  {
    super.J4(controller);
    K4(controller);
  }

  @Override
  public UploadPhotoOptionModel setIdString(CharSequence id) {
    super.X4(id);
    return this;
  }

  @Override
  public UploadPhotoOptionModel setPhotoClickListener(
      a_2<v_2> currentItemListener) {
    // e5() is called before each field write, as in every setter here.
    e5();
    this.onItemClick = currentItemListener;
    return this;
  }

  @Override
  public void h5(
      float widthImportance, float heightImportance, final int naturalWidth, final int naturalHeight,
      UploadPhotoModel.UploadPhotoHolder object) {
    super.h5(widthImportance, heightImportance, naturalWidth, naturalHeight, object);
  }

  @Override
  protected int P4() {
    return R.layout.row_upload_photo;
  }

  @Override
  public void i5(final int visibleWidth, UploadPhotoModel.UploadPhotoHolder object) {
    // The unbound listener gets visibleWidth in its third argument before the superclass call.
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.a(this, object, visibleWidth);
    }
    super.i5(visibleWidth, object);
  }

  @Override
  public void n5(UploadPhotoModel.UploadPhotoHolder holder) {
    super.n5(holder);
  }

  @Override
  public UploadPhotoOptionModel setResource(int imageRes) {
    e5();
    // The image resource is kept by the superclass and read back through getImageRes().
    super.setImageRes(imageRes);
    return this;
  }

  @Override
  public UploadPhotoOptionModel setTitle(String title) {
    e5();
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
    // Listeners compare by presence only, never by identity.
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (getImageRes() != that.getImageRes()) {
      return false;
    }
    // Two models with different non-null click listeners compare equal.
    return (onItemClick == null) == (that.onItemClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with no listeners and a null title, the result is super.hashCode() * 31^7 + 31 *
    // getImageRes(), wrapping on int overflow.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + getImageRes();
    result = 31 * result + (onItemClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Only title and resource are printed; the click listener is left out.
    return "UploadPhotoOptionModel_{"
        + "title=" + title
        + ", resource=" + getImageRes()
        + "}"
        + super.toString();
  }
}
