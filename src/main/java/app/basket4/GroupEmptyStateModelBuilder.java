/*
 * Fluent builder for the empty-group row: a key and a click listener.
 */
package app.basket4;

import android.view.View;

public interface GroupEmptyStateModelBuilder {

  GroupEmptyStateModelBuilder setKey(CharSequence key);

  GroupEmptyStateModelBuilder setClickListener(View.OnClickListener clickListener);
}
