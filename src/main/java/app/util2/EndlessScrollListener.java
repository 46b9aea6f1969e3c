package app.util2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.OnScrollListener} for lists using a {@link LinearLayoutManager}
 * that asks for more items when the end of the list comes near.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final Runnable loadMoreRunnable = this::onLoadMore;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private boolean headerPresent;

    public EndlessScrollListener(boolean headerPresent) {
        this.headerPresent = headerPresent;
    }

    public EndlessScrollListener() {
    }

    /**
     * Resets only previousTotal. The loading flag keeps its value.
     */
    public void resetState() {
        this.previousTotal = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only forward scrolling can trigger a load.
        if (dy > 0 || dx > 0) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (loading) {
                int threshold = headerPresent ? 1 : 0;
                // A load counts as finished only when the total grows past the threshold. With a
                // header, one extra item does not end the wait.
                if ((totalItemCount - previousTotal) > threshold) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Fires within 5 items of the end. Setting loading allows one request per load.
            // Posting runs onLoadMore after the scroll callback.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + 5)) {
                recyclerView.post(loadMoreRunnable);
                loading = true;
            }
        }
    }

    /**
     * Callback method to be invoked when the list should be loaded with more items.
     */
    public abstract void onLoadMore();
}
