/*
 * Binds the layout_screen_header_with_skip layout, a ConstraintLayout holding a skip button and a
 * header text, to typed fields. inflate builds the tree and hands it to bind. bind needs both
 * children present; otherwise it throws, naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ScreenHeaderWithSkipBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnSkip;

    public final TextView tvScreenHeader;

    private ScreenHeaderWithSkipBinding(ConstraintLayout rootView, MaterialButton btnSkip,
            TextView tvScreenHeader) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.tvScreenHeader = tvScreenHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScreenHeaderWithSkipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenHeaderWithSkipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the layout parameters. addView
        // runs here only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_screen_header_with_skip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * btnSkip is checked first, so if both children are missing, the message names btnSkip and
     * tvScreenHeader is never looked up.
     */
    public static ScreenHeaderWithSkipBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnSkip;
            MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.tvScreenHeader;
            TextView tvScreenHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ScreenHeaderWithSkipBinding((ConstraintLayout) rootView, btnSkip, tvScreenHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
