/*
 * Epoxy model for a group member row drawn from layout_group_member_view2, holding
 * GroupMemberViewData and an expand click listener inherited from GroupMemberExpandedItem. Each
 * setter calls onMutation, stores one field and returns this. addTo keeps the hashCode, both bind
 * hooks throw if it has changed since then, and equals and hashCode decide when Epoxy rebinds the
 * row.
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

public class GroupMemberView2Model extends GroupMemberExpandedItem implements GeneratedModel<ViewBindingHolder>, GroupMemberView2ModelBuilder {
  /**
   * Called after each bind when non-null; only its presence counts in equality.
   */
  private OnModelBoundListener<GroupMemberView2Model, ViewBindingHolder> boundListener;

  /**
   * Gets each visibility state before the superclass does.
   */
  private OnModelVisibilityStateChangedListener<GroupMemberView2Model, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps the hashCode after adding so the bind hooks can detect a later setter call.
    addWithDebugValidation(controller);
  }

  @Override
  public GroupMemberView2Model setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
    onMutation();
    // onMutation before the write lets Epoxy reject a change to a model already added.
    this.groupMemberViewData = groupMemberViewData;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder p0, ViewBindingHolder object,
                            int position) {
    // Throws if a setter ran after addTo and before this bind.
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
  public GroupMemberView2Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberView2Model setId(CharSequence key) {
    // setId uses the text key overload of id.
    super.id(key);
    return this;
  }

  @Override
  public GroupMemberView2Model setOnExpandClickListener(View.OnClickListener onExpandClickListener) {
    onMutation();
    // Stored for the expand action and compared in equals only by being null or not.
    this.onExpandClickListener = onExpandClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_group_member_view2;
  }

  @Override
  public void handlePostBind(ViewBindingHolder p0, int position) {
    if (boundListener != null) {
      // The listener runs before the check, so changes it makes are caught.
      boundListener.onModelBound(this, p0, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupMemberView2Model)) return false;
    if (!super.equals(o)) return false;
    GroupMemberView2Model that = (GroupMemberView2Model) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Null view data on both sides count as equal; otherwise the view data's equals decides.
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
    // Follows equals term by term; the view data adds its own hash, or 0 when null, and the
    // listener adds 1 or 0.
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
    // The listener object is printed, then the superclass text after the brace.
    return "GroupMemberView2Model_{"
        + "groupMemberViewData=" + groupMemberViewData
        + ", onExpandClickListener=" + onExpandClickListener
        + "}"
        + super.toString();
  }
}
