package app.epoxy.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.z_2;

/**
 * The view is built in code in O4, not inflated. Equality rests only on super and on whether the
 * listeners are set.
 */
public class EmptyRestaurantsModel extends v_2<EmptyRestaurantsView> implements com.airbnb.epoxy.d0_2<EmptyRestaurantsView>, EmptyRestaurantsModelBuilder {
  private com.airbnb.epoxy.v0_2<EmptyRestaurantsModel, EmptyRestaurantsView> bindListener;

  private com.airbnb.epoxy.y0_2<EmptyRestaurantsModel, EmptyRestaurantsView> visibilityListener;

  @Override
  public void J4(com.airbnb.epoxy.q_2 controller) {
    super.J4(controller);
    K4(controller);
  }

  /**
   * No layout resource backs this model, because the view comes from O4; so this always throws.
   */
  @Override
  protected int P4() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always spans the whole row: in a grid of 3 spans it returns 3.
   */
  @Override
  public int S4(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int T4() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyRestaurantsModel)) return false;
    if (!super.equals(o)) return false;
    EmptyRestaurantsModel that = (EmptyRestaurantsModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash h and no listeners, the result is h*31^4 = h*923521, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    return result;
  }

  @Override
  public void L4(EmptyRestaurantsView view) {
    super.L4(view);
  }

  /**
   * A previous model of another type falls back to L4. A same-type one goes straight to super.L4,
   * since this class has no fields to diff.
   */
  @Override
  public void M4(EmptyRestaurantsView view, v_2 previousModel) {
    if (!(previousModel instanceof EmptyRestaurantsModel)) {
      L4(view);
      return;
    }
    EmptyRestaurantsModel that = (EmptyRestaurantsModel) previousModel;
    super.L4(view);
  }

  /**
   * Creates a new view on every call, full width with height wrapping its content.
   */
  @Override
  public EmptyRestaurantsView O4(ViewGroup parent) {
    EmptyRestaurantsView boundView = new EmptyRestaurantsView(parent.getContext());
    boundView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return boundView;
  }

  /**
   * The bind listener runs before o5 receives the bind-call message.
   */
  @Override
  public void n0(EmptyRestaurantsView view, int position) {
    if (bindListener != null) {
      bindListener.a(this, view, position);
    }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(z_2 viewHolder, EmptyRestaurantsView view, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    return "EmptyRestaurantsModelModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public EmptyRestaurantsModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public EmptyRestaurantsModel id(CharSequence idString) {
    super.X4(idString);
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EmptyRestaurantsView view) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void i5(int visibilityState, EmptyRestaurantsView view) {
    if (visibilityListener != null) {
      visibilityListener.a(this, view, visibilityState);
    }
    super.i5(visibilityState, view);
  }

  @Override
  public void n5(EmptyRestaurantsView view) {
    super.n5(view);
  }
}
