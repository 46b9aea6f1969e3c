/*
 * Chainable setters for the group member model: a text id, an expand click listener and the
 * member's view data.
 */
package app.basket4;

import android.view.View;

import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public interface GroupMemberModelBuilder {
  GroupMemberModelBuilder setId(CharSequence key);

  GroupMemberModelBuilder setOnExpandClickListener(
      View.OnClickListener onExpandClickListener);

  GroupMemberModelBuilder setGroupMemberViewData(GroupMemberViewData groupMemberViewData);
}
