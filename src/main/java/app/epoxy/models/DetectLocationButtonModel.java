/*
 * Epoxy model for the detect-location row inflated from row_detect_location_button, holding a
 * loading flag and a tap callback on top of LocationButtonModel. Epoxy creates a fresh
 * LocationButtonModel.Holder per view, and callers build the model by chaining id, setEnabled2 and
 * setOnTapListener before adding it. addTo registers the model for validation, and the pre- and
 * post-bind hooks confirm its state is unchanged since then. Visibility events go to an optional
 * listener, then to the parent.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Model for the detect-location row. Every setter calls onMutation() before it writes. Equality covers
 * isLoading and, for listeners, only whether they are set.
 */
public class DetectLocationButtonModel extends LocationButtonModel implements com.airbnb.epoxy.GeneratedModel<LocationButtonModel.Holder>, ActionableModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<DetectLocationButtonModel, LocationButtonModel.Holder> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DetectLocationButtonModel, LocationButtonModel.Holder> visibilityListener;

  @Override
  protected LocationButtonModel.Holder createNewHolder(ViewParent parent) {
    // Each view created for this model gets its own new Holder; none is shared between rows.
    return new LocationButtonModel.Holder();
  }

  @Override
  public void handlePostBind(LocationButtonModel.Holder holder, int position) {
    // Order matters: the bind listener runs first, and only then does validateStateHasNotChangedSinceAdded get the "changed during
    // the bind call" message.
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, LocationButtonModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetectLocationButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetectLocationButtonModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public DetectLocationButtonModel setEnabled2(boolean isLoading) {
    onMutation();
    // The flag set here is isLoading, the only field printed by toString and compared by value in
    // equals.
    this.isLoading = isLoading;
    return this;
  }

  @Override
  public DetectLocationButtonModel setOnTapListener(
      Function0<Unit> onDetectLocationClicked) {
    onMutation();
    // Stored as onDetectLocationClicked; replacing one non-null lambda with another leaves equals
    // and hashCode unchanged.
    this.onDetectLocationClicked = onDetectLocationClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LocationButtonModel.Holder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Comes after super.addTo, so the state recorded for the bind-time checks is that of the
    // attached model.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LocationButtonModel.Holder holder) {
    if (visibilityListener != null) {
      // The listener sees the state before the parent handles it.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(LocationButtonModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    // Supplies the row layout that Epoxy inflates for this model.
    return R.layout.row_detect_location_button;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DetectLocationButtonModel)) return false;
    if (!super.equals(o)) return false;
    DetectLocationButtonModel that = (DetectLocationButtonModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (isLoading != that.isLoading) {
      return false;
    }
    if ((onDetectLocationClicked == null) != (that.onDetectLocationClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    // Worked case with parent hash 0 and no listeners: isLoading true and a tap callback set give
    // 32; isLoading false with the callback set gives 1.
    result = 31 * result + (isLoading ? 1 : 0);
    result = 31 * result + (onDetectLocationClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only isLoading appears inside the braces; the callback is left out and the parent's text
    // follows.
    return "DetectLocationButtonModel_{"
        + "isLoading=" + isLoading
        + "}"
        + super.toString();
  }
}
