/*
 * Chainable setters for a group member model: a text id, an expand click listener and
 * GroupMemberViewData, each returning the builder.
 */
package app.basket4;

import android.view.View;

import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public interface GroupMemberViewModelBuilder {
  GroupMemberViewModelBuilder setId(CharSequence key);

  GroupMemberViewModelBuilder setOnExpandClickListener(
      View.OnClickListener onExpandClickListener);

  GroupMemberViewModelBuilder setGroupMemberViewData(GroupMemberViewData groupMemberViewData);
}
