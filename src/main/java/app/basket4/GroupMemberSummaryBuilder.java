/*
 * Declares the chainable setters for a member summary row: an action click listener, a collapsed
 * flag, a CharSequence id and a member count.
 */
package app.basket4;

import android.view.View;

public interface GroupMemberSummaryBuilder {
    GroupMemberSummaryBuilder setOnActionClickListener(
            View.OnClickListener onActionClickListener);

    GroupMemberSummaryBuilder setCollapsed(boolean collapsed);

    GroupMemberSummaryBuilder setId(CharSequence id);

    GroupMemberSummaryBuilder setCount(int count);
}
