/*
 * Chainable setters for the paid-view member model: a text id, an expand click listener and the
 * member's view data.
 */
package app.basket4;

import android.view.View;

import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public interface GroupMemberPaidViewModelBuilder {
  GroupMemberPaidViewModelBuilder setId(CharSequence key);

  GroupMemberPaidViewModelBuilder setOnExpandClickListener(
      View.OnClickListener onExpandClickListener);

  GroupMemberPaidViewModelBuilder setGroupMemberViewData(GroupMemberViewData groupMemberViewData);
}
