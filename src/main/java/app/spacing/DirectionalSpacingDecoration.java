package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyControllerAdapter;

/**
 * A spacing decoration that applies spacing based on orientation and layout direction.
 * Supports both vertical and horizontal layouts with proper RTL/LTR handling.
 *
 * This decoration is only applied to items that return true from shouldApplySpacing().
 */
public class DirectionalSpacingDecoration<T extends SpacedItem> extends RecyclerView.ItemDecoration {

  private final int spacing;
  private final int orientation;
  /**
   * Compared with the exact string "ar" to mirror horizontal offsets; any other value is laid out
   * left to right.
   */
  private final String locale;
  private final Class<T> itemType;

  /**
   * Creates a directional spacing decoration
   *
   * @param spacing     The spacing in pixels
   * @param orientation The orientation (VERTICAL or HORIZONTAL)
   * @param locale      The current locale for RTL/LTR handling
   * @param itemType    The class of items to apply spacing to
   */
  public DirectionalSpacingDecoration(int spacing, int orientation, String locale, Class<T> itemType) {
    this.spacing = spacing;
    this.orientation = orientation;
    this.locale = locale;
    this.itemType = itemType;
  }

  /**
   * Vertical lists get the gap below each item. Horizontal lists get it on the trailing side, and
   * position 0 also gets it on the leading side so the first item is inset.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    RecyclerView.Adapter adapter = parent.getAdapter();

    // If the position is invalid, don't apply spacing
    if (position == -1) {
      outRect.setEmpty();
      return;
    }

    // With another adapter type the rect is left as passed in, not cleared.
    if (adapter instanceof EpoxyControllerAdapter) {
      EpoxyControllerAdapter epoxyAdapter = (EpoxyControllerAdapter) adapter;

      // Get the item at this position
      EpoxyModel<?> item = epoxyAdapter.getModelAtPosition(position);

      // Check if the item is of the specified type and should have spacing applied
      if (itemType.isInstance(item) && itemType.cast(item).shouldApplySpacing()) {
        // Only bottom is set here. An orientation that is neither VERTICAL nor HORIZONTAL sets no
        // side at all.
        if (orientation == RecyclerView.VERTICAL) {
          outRect.bottom = spacing;
        } else if (orientation == RecyclerView.HORIZONTAL) {
          // For "ar" the trailing side is left. With spacing 12, item 0 gets left 12 and right 12,
          // and later items get only left 12.
          if (locale.equals("ar")) {
            outRect.left = spacing;
            if (parent.getChildAdapterPosition(view) == 0) {
              outRect.right = spacing;
            }
          } else {
            outRect.right = spacing;
            if (parent.getChildAdapterPosition(view) == 0) {
              outRect.left = spacing;
            }
          }
        }
      } else {
        // If not spaced item-type or spacing not enabled, set empty rect
        outRect.setEmpty();
      }
    }
  }
}
