/*
 * Declares the chainable setters for the admin-locked row: the admin flag, a CharSequence id, the
 * loading flag and the click listener.
 */
package app.basket4;

import android.view.View;

public interface GroupAdminLockedModelBuilder {
    GroupAdminLockedModelBuilder setAdmin(boolean admin);

    GroupAdminLockedModelBuilder setId(CharSequence id);

    GroupAdminLockedModelBuilder setLoading(boolean loading);

    GroupAdminLockedModelBuilder setOnClickListener(View.OnClickListener onClickListener);
}
