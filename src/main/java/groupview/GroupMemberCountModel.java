/*
 * An Epoxy model for the member count row stores the count through its parent's setter. It folds
 * the count into equals and hashCode, so Epoxy treats a changed count as a changed model and
 * rebinds the row.
 */
package groupview;

import com.prinelio.app.R;

import group.view.MembersCountItem;

/**
 * Epoxy model of MembersCountItem: the count is its one attribute.
 */
public class GroupMemberCountModel extends MembersCountItem {

  public GroupMemberCountModel count(int count) {
    // onMutation runs before the change so that Epoxy can reject changes to a model that has
    // already been added to a controller.
    onMutation();
    setMembersNumber(count);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_group_members_count;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupMemberCountModel) || !super.equals(o)) {
      return false;
    }
    return getMembersNumber() == ((GroupMemberCountModel) o).getMembersNumber();
  }

  @Override
  public int hashCode() {
    return 31 * super.hashCode() + getMembersNumber();
  }
}
