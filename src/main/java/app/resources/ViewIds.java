/*
 * Constants for the title, subtitle, icon and badge view resource ids.
 */
package app.resources;

import com.prinelio.app.R;

public final class ViewIds {

  public static final int titleId = R.id.titleId;

  public static final int subtitleId = R.id.subtitleId;

  public static final int iconId = R.id.iconId;

  public static final int badgeId = R.id.badgeId;

}
