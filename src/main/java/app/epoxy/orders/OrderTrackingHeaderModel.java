/*
 * Describes the order tracking header as an Epoxy row that inflates row_order_tracking_header into
 * an OrderTrackingHeaderHolder. A controller sets the icon, title and comment through the
 * chainable setters before addTo records the model's state. The icon and comment are stored
 * through the base class's update methods, while the title is written to a field directly.
 * handlePreBind and handlePostBind check the model against its recorded state. equals and hashCode
 * cover the icon, title, comment and commentIc, so a change to any of them after addTo is flagged.
 */
package app.epoxy.orders;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class OrderTrackingHeaderModel extends BaseOrderTrackingHeaderModel
                                  implements GeneratedModel<OrderTrackingHeaderHolder>, OrderTrackingHeaderModelBuilder {
  /**
   * Notified after bind when non-null; equality only checks whether it is set.
   */
  private OnModelBoundListener<OrderTrackingHeaderModel, OrderTrackingHeaderHolder> boundListener;
  /**
   * When non-null, it hears about visibility state changes before the base class.
   */
  private OnModelVisibilityStateChangedListener<OrderTrackingHeaderModel, OrderTrackingHeaderHolder> unboundListener;

  @Override
  public OrderTrackingHeaderModel comment(String comment) {
    onMutation();
    // The comment is stored by updateComment and read back through getComment for equality,
    // hashing and printing.
    super.updateComment(comment);
    return this;
  }

  @Override
  public OrderTrackingHeaderModel setIcon(int icon) {
    onMutation();
    // The icon goes through updateIcon; since getIcon is an int, the hash adds it directly.
    super.updateIcon(icon);
    return this;
  }

  @Override
  protected OrderTrackingHeaderHolder createNewHolder(ViewParent parent) {
    return new OrderTrackingHeaderHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The hash snapshot is taken after the controller registration and is what both bind hooks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(OrderTrackingHeaderHolder object, int index) {
    if (boundListener != null) {
      // Runs ahead of the state check, so a listener that edits the header during bind is
      // reported.
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, OrderTrackingHeaderHolder holder,
      int position) {
    // Flags a setter called between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderTrackingHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderTrackingHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, OrderTrackingHeaderHolder object) {
    super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int height, OrderTrackingHeaderHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, height);
    }
    super.onVisibilityStateChanged(height, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_order_tracking_header;
  }

  @Override
  public OrderTrackingHeaderModel setTitle(String title) {
    onMutation();
    // The title is written straight to the field, unlike icon and comment, but it still calls
    // onMutation first.
    this.title = title;
    return this;
  }

  @Override
  public void unbind(OrderTrackingHeaderHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderTrackingHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderTrackingHeaderModel that = (OrderTrackingHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Icons are compared as plain ints.
    if (getIcon() != that.getIcon()) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
      if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) {
      return false;
    }
    // commentIc also counts toward equality, so a different value marks the header as changed.
    return getCommentIc() == that.getCommentIc();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    result = 31 * result + getIcon();
    result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    // The int commentIc is added as is; a result of 5 with a commentIc of 2 becomes 157.
    result = 31 * result + getCommentIc();
    return result;
  }

  @Override
  public String toString() {
    return "OrderTrackingHeaderModel_{"
        + "icon=" + getIcon()
        + ", title=" + title
        + ", comment=" + getComment()
            + ", commentIc=" + getCommentIc()
        + "}"
        + super.toString();
  }
}
