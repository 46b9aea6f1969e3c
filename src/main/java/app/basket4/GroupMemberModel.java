/*
 * Epoxy model for one group member row, drawn from layout_group_member, holding
 * GroupMemberViewData and an expand click listener inherited from GroupMemberViewHolder. Each
 * setter calls onMutation, stores one field and returns this. addTo keeps the hashCode, both bind
 * hooks throw if it has changed since then, and equals and hashCode control when Epoxy rebinds the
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

public class GroupMemberModel extends GroupMemberViewHolder implements GeneratedModel<ViewBindingHolder>, GroupMemberModelBuilder {
  /**
   * Called after each bind when non-null; only its presence counts in equality.
   */
  private OnModelBoundListener<GroupMemberModel, ViewBindingHolder> boundListener;

  /**
   * Told of visibility state changes before the superclass handles them.
   */
  private OnModelVisibilityStateChangedListener<GroupMemberModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps the hashCode after adding, for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public GroupMemberModel setGroupMemberViewData(GroupMemberViewData groupMemberViewData) {
    onMutation();
    // Calling onMutation before the write lets Epoxy stop changes to a model it already holds.
    this.groupMemberViewData = groupMemberViewData;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder p0, ViewBindingHolder object,
                            int position) {
    // Throws if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GroupMemberModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberModel setId(CharSequence key) {
    // setId passes the text key to id(CharSequence).
    super.id(key);
    return this;
  }

  @Override
  public GroupMemberModel setOnExpandClickListener(View.OnClickListener onExpandClickListener) {
    onMutation();
    // Stored for the row's expand action; equals counts it only by presence.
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
    return R.layout.layout_group_member;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder p0, int position) {
    if (boundListener != null) {
      // The listener runs before the check, so any change it makes is caught too.
      boundListener.onModelBound(this, p0, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupMemberModel)) return false;
    if (!super.equals(o)) return false;
    GroupMemberModel that = (GroupMemberModel) o;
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
    // Follows equals so equal models hash alike; the expand listener adds 1 if set and 0 if not,
    // never its own hash.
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
    // Unlike equals, toString prints the expand listener itself rather than only whether it is
    // set.
    return "GroupMemberModel_{"
        + "groupMemberViewData=" + groupMemberViewData
        + ", onExpandClickListener=" + onExpandClickListener
        + "}"
        + super.toString();
  }
}
