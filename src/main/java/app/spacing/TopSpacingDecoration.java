package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyControllerAdapter;

/**
 * A decoration that applies top spacing to items of a specific type that return true from shouldApplySpacing().
 */
public class TopSpacingDecoration<T extends SpacedItem> extends RecyclerView.ItemDecoration {
  private final int spacing;
  private final Class<T> itemType;

  /**
   * Creates a top spacing decoration
   *
   * @param spacing  The spacing in pixels
   * @param itemType The class of items to apply spacing to
   */
  public TopSpacingDecoration(int spacing, Class<T> itemType) {
    this.spacing = spacing;
    this.itemType = itemType;
  }

  /**
   * Adds only a top gap to matching items, so the first one is pushed down from the list edge too.
   * Other items get no offset.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);

    // -1 is treated as no position and clears the rect.
    if (position == -1) {
      outRect.setEmpty();
      return;
    }

    // Get the adapter
    RecyclerView.Adapter adapter = parent.getAdapter();
    // The model lookup needs an EpoxyControllerAdapter adapter, so anything else gets no spacing.
    if (!(adapter instanceof EpoxyControllerAdapter)) {
      outRect.setEmpty();
      return;
    }

    // Get the item at this position
    EpoxyModel<?> item = ((EpoxyControllerAdapter) adapter).getModelAtPosition(position);

    // Check if the item is of the specified type and should have spacing applied
    if (itemType.isInstance(item) && itemType.cast(item).shouldApplySpacing()) {
      outRect.top = spacing;
    } else {
      outRect.setEmpty();
    }
  }
}
