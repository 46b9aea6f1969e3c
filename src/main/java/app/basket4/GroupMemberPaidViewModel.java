/*
 * Epoxy model for a group member row drawn from layout_group_member_paid_view, holding
 * GroupMemberViewData and an expand click listener inherited from GroupMemberCollapsedItem. Each
 * setter calls onMutation, stores one field and returns this. addTo keeps the hashCode so the bind
 * hooks can throw on a later change, and equals and hashCode decide whether Epoxy rebinds.
 */
package app.basket4;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

import app.holder.ViewBindingHolder;

public class GroupMemberPaidViewModel extends GroupMemberCollapsedItem implements GeneratedModel<ViewBindingHolder>, GroupMemberPaidViewModelBuilder {
  /**
   * Called after each bind when non-null; equality looks only at whether it is set.
   */
  private OnModelBoundListener<GroupMemberPaidViewModel, ViewBindingHolder> boundListener;

  /**
   * Gets each visibility state before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<GroupMemberPaidViewModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation keeps the hashCode that the bind checks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public GroupMemberPaidViewModel setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
    onMutation();
    // onMutation first, so a change to an already added model is stopped before the field is
    // written.
    this.groupMemberViewData = groupMemberViewData;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder p0, ViewBindingHolder object,
                            int position) {
    // Throws when the hashCode no longer matches the one kept in addTo.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public GroupMemberPaidViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_group_member_paid_view;
  }

  @Override
  public GroupMemberPaidViewModel setId(CharSequence key) {
    // setId gives the row a text id rather than a long.
    super.id(key);
    return this;
  }

  @Override
  public GroupMemberPaidViewModel setOnExpandClickListener(View.OnClickListener onExpandClickListener) {
    onMutation();
    // Stored for the expand action; a different non-null listener still compares equal.
    this.onExpandClickListener = onExpandClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder p0, int position) {
    if (boundListener != null) {
      // Listener first, then the check, so a mutating listener also fails it.
      boundListener.onModelBound(this, p0, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupMemberPaidViewModel)) return false;
    if (!super.equals(o)) return false;
    GroupMemberPaidViewModel that = (GroupMemberPaidViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Two null view data count as equal; otherwise the view data's equals decides.
    if (groupMemberViewData != null ? !groupMemberViewData.equals(that.groupMemberViewData) : that.groupMemberViewData != null) {
      return false;
    }
    if ((onExpandClickListener == null) != (that.onExpandClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals. Worked example: with the expand listener set and a running value r after the
    // view data step, the last step gives 31r + 1; without the listener it gives 31r.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (groupMemberViewData != null ? groupMemberViewData.hashCode() : 0);
    result = 31 * result + (onExpandClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // toString prints the listener object, although equals only checks whether it is present.
    return "GroupMemberPaidViewModel_{"
        + "groupMemberViewData=" + groupMemberViewData
        + ", onExpandClickListener=" + onExpandClickListener
        + "}"
        + super.toString();
  }
}
