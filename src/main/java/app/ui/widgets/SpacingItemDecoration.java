/*
 * Computes offsets for each RecyclerView item in one of two modes, chosen by the constructor. The
 * list constructor leaves spanCount at 0, while the grid constructor sets spanCount and fixes
 * orientation to vertical. getItemOffsets takes the grid path whenever spanCount is positive and
 * the list path otherwise.
 */
package app.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a list, along its orientation (0 horizontal, 1 vertical) and
 * mirrored for Arabic, or between the cells of a grid of spanCount columns, with or without the
 * outer edges.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    protected final int spacing;
    private final int orientation;
    private final boolean rightToLeft;
    private final int spanCount;
    private final boolean includeEdge;

    public SpacingItemDecoration(int spacing, int orientation, String languageCode) {
        this.spacing = spacing;
        this.orientation = orientation;
        // rightToLeft is true only for exactly "ar"; a null code or any other code gives false.
        this.rightToLeft = "ar".equals(languageCode);
        this.spanCount = 0;
        this.includeEdge = false;
    }

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.orientation = 1;
        this.rightToLeft = false;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        if (spanCount > 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // With edges, neighbouring gaps add up to spacing. For spacing 12 and spanCount 3,
                // column 0 gets left 12 and right 4, column 1 gets left 8 and right 8, and column
                // 2 gets left 4 and right 12.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                outRect.top = position < spanCount ? spacing : 0;
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get 0. For spacing 12 and spanCount 3, the lefts
                // are 0, 4 and 8 and the rights are 8, 4 and 0, and rows after the first get
                // spacing on top.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                outRect.top = position >= spanCount ? spacing : 0;
            }
            return;
        }
        // The first item gets no gap, so gaps fall only between items. In a horizontal list the
        // gap sits on the right when rightToLeft is true and on the left otherwise.
        int gap = position > 0 ? spacing : 0;
        if (orientation == 0) {
            if (rightToLeft) outRect.right = gap; else outRect.left = gap;
        } else {
            outRect.top = gap;
        }
    }
}
