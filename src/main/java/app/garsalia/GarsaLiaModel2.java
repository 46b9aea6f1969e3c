/*
 * Epoxy list model for one dish-feedback row, built with the chainable setters from
 * GarsaLiaModelBuilder and laid out with row_dish_feedback. Each setter stores a value after
 * onMutation. addTo registers the model with a controller and records it for debug validation, and
 * the bind hooks then check that the model has not changed since it was added. equals and hashCode
 * compare dishUuid, dishTitle and status by value but the listeners only by presence, so two rows
 * with the same data and different listener instances count as equal.
 */
package app.garsalia;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus;

public class GarsaLiaModel2 extends GarsaLiaModel
        implements GeneratedModel<GarsaLiaHolder>, GarsaLiaModelBuilder {
  /**
   * When set, called with this model, its holder and the position after binding.
   */
  private OnModelBoundListener<GarsaLiaModel2, GarsaLiaHolder> onBoundListener_epoxyGeneratedModel;
  /**
   * When set, a visibility-state listener called before the base handling in
   * onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<GarsaLiaModel2, GarsaLiaHolder> onUnboundListener_epoxyGeneratedModel;

  @Override
  protected GarsaLiaHolder createNewHolder(ViewParent parent) {
    // A new empty holder for each view Epoxy creates for this model.
    return new GarsaLiaHolder();
  }

  @Override
  public GarsaLiaModel2 listener(GarsaLiaListener garsaLiaListener) {
    // onMutation() is called before every field write in this class; keep that order in any new setter.
    onMutation();
    this.garsaLiaListener = garsaLiaListener;
    return this;
  }

  @Override
  public GarsaLiaModel2 dishTitle(String dishTitle) {
    onMutation();
    this.dishTitle = dishTitle;
    return this;
  }

  @Override
  public GarsaLiaModel2 dishUuid(String dishUuid) {
    onMutation();
    this.dishUuid = dishUuid;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller)
  {
    super.addTo(controller);
    // Records this model's state against the controller; the validate calls in handlePreBind and
    // handlePostBind later compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public GarsaLiaModel2 feedbackStatus(FeedbackStatus status) {
    onMutation();
    // Status is stored through the base class setter rather than a field here, and equals and
    // hashCode read it back with getStatus.
    super.setStatus(status);
    return this;
  }

  @Override
  public void handlePostBind(GarsaLiaHolder object, final int position) {
    if (onBoundListener_epoxyGeneratedModel != null) {
      onBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The bound listener, if any, runs before validateStateHasNotChangedSinceAdded is called with the same position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder holder,
      GarsaLiaHolder object,
      int position) {
    // Fails if any field counted in hashCode changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GarsaLiaModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GarsaLiaModel2 setIdString(CharSequence id) {
    // Delegates to the base id overload that takes a CharSequence; returns this so calls can
    // chain.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float widthImportance, float heightImportance, final int naturalWidth, final int naturalHeight,
      GarsaLiaHolder object) {
    super.onVisibilityChanged(widthImportance, heightImportance, naturalWidth, naturalHeight, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_dish_feedback;
  }

  @Override
  public void onVisibilityStateChanged(final int visibleWidth, GarsaLiaHolder object) {
    if (onUnboundListener_epoxyGeneratedModel != null) {
      onUnboundListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibleWidth);
    }
    super.onVisibilityStateChanged(visibleWidth, object);
  }

  @Override
  public void unbind(GarsaLiaHolder holder) {
    super.unbind(holder);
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
    // Listeners compare only by being null or not, so two different non-null listeners pass this
    // check.
    if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two nulls are equal, and null against a value is not.
    if (dishUuid != null ? !dishUuid.equals(that.dishUuid) : that.dishUuid != null) {
      return false;
    }
    if (dishTitle != null ? !dishTitle.equals(that.dishTitle) : that.dishTitle != null) {
      return false;
    }
    if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) {
      return false;
    }
    return (garsaLiaListener == null) == (that.garsaLiaListener == null);
  }

  @Override
  public int hashCode() {
    // Starts from the base hash, then folds in each part as 31 times the running value plus the
    // part. For example, a base of 5 with no bound listener gives 31*5+0 = 155 after the first
    // step.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // slot of a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (dishUuid != null ? dishUuid.hashCode() : 0);
    result = 31 * result + (dishTitle != null ? dishTitle.hashCode() : 0);
    result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
    // Only the listener's presence counts, so swapping one listener for another changes neither
    // the hash nor the outcome of the bind-time validation.
    result = 31 * result + (garsaLiaListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and the listener, then appends the base description.
    return "GarsaLiaModel_{"
        + "dishUuid=" + dishUuid
        + ", dishTitle=" + dishTitle
        + ", feedbackStatus=" + getStatus()
        + ", garsaLiaListener=" + garsaLiaListener
        + "}"
        + super.toString();
  }
}
