/*
 * Holds the bottom-sheet text view layout resource id as a constant.
 */
package app.resources;

import com.prinelio.app.R;

public final class LayoutIds {

  public static final int layoutId = R.layout.bottom_sheet_text_view;

}
