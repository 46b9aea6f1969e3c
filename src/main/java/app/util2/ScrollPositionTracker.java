package app.util2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.OnScrollListener} for lists using a {@link LinearLayoutManager} that
 * remembers the furthest position shown, for the screens that report how far a user scrolled.
 */
public class ScrollPositionTracker extends RecyclerView.OnScrollListener {

    private int maxVisiblePosition = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        maxVisiblePosition = Math.max(maxVisiblePosition, lastVisible);
    }

    public int getMaxVisiblePosition() {
        return maxVisiblePosition;
    }
}
