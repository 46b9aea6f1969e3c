/*
 * Declares the chainable setters for a member row without a wallet: a CharSequence id, the
 * member's GroupMemberViewData and an expand click listener.
 */
package app.basket4;

import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData;

public interface GroupMemberWithNoWalletModelBuilder {
    GroupMemberWithNoWalletModelBuilder setId(CharSequence id);

    GroupMemberWithNoWalletModelBuilder setGroupMemberViewData(GroupMemberViewData groupMemberViewData);

    GroupMemberWithNoWalletModelBuilder setOnExpandClickListener(
            android.view.View.OnClickListener onExpandClickListener);
}
