/*
 * Binds the layout_recycler_view_floating_btn layout: a CoordinatorLayout root holding a
 * ScrollAwareFAB, a ProgressBar, a RecyclerView and an empty-state TextView. The inflate overloads
 * build the view tree and hand it to bind, which finds the four children in a fixed order, fab
 * first and tv_empty_view last. A missing child ends in a NullPointerException naming its id; only
 * when all four are found is the binding built with the root cast to CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareFAB;

/** The view binding for a layout_recycler_view_floating_btn.xml layout XML file. */
public final class LayoutRecyclerViewFloatingBtnBinding implements ViewBinding {

    /**
     * Typed as CoordinatorLayout, so bind requires the layout's top-level view to be one.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final ScrollAwareFAB fab;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyView;

    private LayoutRecyclerViewFloatingBtnBinding(
            @NonNull CoordinatorLayout root,
            @NonNull ScrollAwareFAB fab,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvEmptyView
    ) {

        this.root = root;
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvEmptyView = tvEmptyView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRecyclerViewFloatingBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is not yet part of
        // any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecyclerViewFloatingBtnBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflation never attaches here; attaching happens below only when asked, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_recycler_view_floating_btn, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutRecyclerViewFloatingBtnBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.fab;
            // The lookup result is cast to ScrollAwareFAB, so a view of another type under this id
            // throws ClassCastException instead of breaking out.
            ScrollAwareFAB fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The id is recycler_view while the field is recyclerView; the lookup uses the id, so
            // renaming the id in the layout requires the same change here.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_empty_view;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root cast comes after them, so a
            // wrong root type is detected only once every child exists.
            return new LayoutRecyclerViewFloatingBtnBinding((CoordinatorLayout) rootView, fab,
                    progressBar, recyclerView, tvEmptyView);
        }

        // Because lookups stop at the first failure, this message names only one id even when
        // several views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
