/*
 * Chainable setters for the view2 member model: a text id, an expand click listener and the
 * member's view data.
 */
package app.basket4;

import android.view.View;

import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public interface GroupMemberView2ModelBuilder {
  GroupMemberView2ModelBuilder setId(CharSequence key);

  GroupMemberView2ModelBuilder setOnExpandClickListener(
      View.OnClickListener onExpandClickListener);

  GroupMemberView2ModelBuilder setGroupMemberViewData(GroupMemberViewData groupMemberViewData);
}
