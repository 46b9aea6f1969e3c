package app.garsalia;

import android.view.ViewParent;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus;

/**
 * Row model for one dish's feedback, drawn from row_dish_feedback. equals, hashCode and toString
 * cover the fields the setters write.
 */
public class GarsaLiaModel2 extends GarsaLiaModel
        implements d0_2<GarsaLiaHolder>, GarsaLiaModelBuilder {
  private v0_2<GarsaLiaModel2, GarsaLiaHolder> onBoundListener_epoxyGeneratedModel;
  private y0_2<GarsaLiaModel2, GarsaLiaHolder> onUnboundListener_epoxyGeneratedModel;

  @Override
  protected GarsaLiaHolder s5(ViewParent parent) {
    return new GarsaLiaHolder();
  }

  @Override
  public GarsaLiaModel2 setGarsaLiaListener(GarsaLiaListener garsaLiaListener) {
    // e5() is called before every field write in this class; keep that order in any new setter.
    e5();
    this.garsaLiaListener = garsaLiaListener;
    return this;
  }

  @Override
  public GarsaLiaModel2 setDishTitle(String dishTitle) {
    e5();
    this.dishTitle = dishTitle;
    return this;
  }

  @Override
  public GarsaLiaModel2 setDishUuid(String dishUuid) {
    e5();
    this.dishUuid = dishUuid;
    return this;
  }

  @Override
  public void J4(q_2 controller)
  {
    super.J4(controller);
    K4(controller);
  }

  @Override
  public GarsaLiaModel2 setFeedbackStatus(FeedbackStatus status) {
    e5();
    // Status is kept by the superclass, so equals, hashCode and toString read it back through
    // getStatus() rather than a field.
    super.setStatus(status);
    return this;
  }

  @Override
  public void n0(GarsaLiaHolder object, final int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    // The bound listener, if any, runs before o5 is called with the same position.
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(
      z_2 holder,
      GarsaLiaHolder object,
      int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GarsaLiaModel2 W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public GarsaLiaModel2 setIdString(CharSequence id) {
    super.X4(id);
    return this;
  }

  @Override
  public void h5(
      float widthImportance, float heightImportance, final int naturalWidth, final int naturalHeight,
      GarsaLiaHolder object) {
    super.h5(widthImportance, heightImportance, naturalWidth, naturalHeight, object);
  }

  @Override
  protected int P4() {
    return R.layout.row_dish_feedback;
  }

  @Override
  public void i5(final int visibleWidth, GarsaLiaHolder object) {
    // The unbound listener receives visibleWidth in its third argument, and it runs before the
    // superclass call.
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.a(this, object, visibleWidth);
    }
    super.i5(visibleWidth, object);
  }

  @Override
  public void n5(GarsaLiaHolder holder) {
    super.n5(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GarsaLiaModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GarsaLiaModel2 that = (GarsaLiaModel2) o;
    // Listeners count only by presence. Two models holding different non-null listeners still
    // compare equal.
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (dishUuid != null ? !dishUuid.equals(that.dishUuid) : that.dishUuid != null) {
      return false;
    }
    if (dishTitle != null ? !dishTitle.equals(that.dishTitle) : that.dishTitle != null) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    // Likewise, swapping one feedback listener for another does not change equality, but setting
    // or clearing it does.
    return (garsaLiaListener == null) == (that.garsaLiaListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Hash mirrors equals: listeners add 1 or 0, and strings and status add their own hash. With
    // everything null the result is super.hashCode() * 31^8, wrapping on int overflow.
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (dishUuid != null ? dishUuid.hashCode() : 0);
    result = 31 * result + (dishTitle != null ? dishTitle.hashCode() : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    result = 31 * result + (garsaLiaListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Listeners on the bind and unbind side are not printed; status comes from getStatus().
    return "GarsaLiaModel_{"
        + "dishUuid=" + dishUuid
        + ", dishTitle=" + dishTitle
        + ", feedbackStatus=" + getStatus()
        + ", garsaLiaListener=" + garsaLiaListener
        + "}"
        + super.toString();
  }
}
