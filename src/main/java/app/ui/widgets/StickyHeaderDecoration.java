package app.ui.widgets;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a list's header row drawn at the top once that row has scrolled past it. The header view
 * is inflated and bound once, through {@link #createStickyView}.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tells which row is the sticky header and builds its view.
     */
    public interface StickyHeaderListener {
        boolean isStickyHeader(int position);

        void onBeforeHeaderLayout();

        int getHeaderPositionForItem(int position);

        int getHeaderLayoutRes(int position);

        void bindHeader(View view, int position, Bundle savedInstanceState);
    }

    private final StickyHeaderListener listener;

    private View stickyView;

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderListener listener) {
        this.listener = listener;
    }

    public View getStickyView() {
        return stickyView;
    }

    public void createStickyView(RecyclerView parent, int position, Bundle savedInstanceState) {
        int layout = listener.getHeaderLayoutRes(position);
        if (layout == -1) {
            return;
        }
        listener.onBeforeHeaderLayout();
        stickyView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        listener.bindHeader(stickyView, position, savedInstanceState);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (stickyView == null || parent.getChildCount() == 0) {
            return;
        }
        View top = parent.getChildAt(0);
        int topPosition = parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = listener.getHeaderPositionForItem(topPosition);
        // Drawn only once the header row itself has left the top of the list.
        if (!listener.isStickyHeader(headerPosition) || (topPosition == headerPosition && top.getTop() >= 0)) {
            return;
        }
        stickyView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
        stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
        stickyView.draw(canvas);
    }
}
