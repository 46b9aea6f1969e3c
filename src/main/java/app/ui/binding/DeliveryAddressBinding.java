/*
 * Binds the view_delivey_address layout, rooted in a ConstraintLayout, to an image view and two
 * text views. inflate produces the view tree and hands it to bind. bind finds the three children
 * in turn and calls the private constructor only after all three are present, so every field of an
 * instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class DeliveryAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView imgAddress;

    public final TextView tvAddressSubtitle;

    public final TextView tvAddressTitle;

    private DeliveryAddressBinding(ConstraintLayout rootView, AppCompatImageView imgAddress,
            TextView tvAddressSubtitle, TextView tvAddressTitle) {
        this.rootView = rootView;
        this.imgAddress = imgAddress;
        this.tvAddressSubtitle = tvAddressSubtitle;
        this.tvAddressTitle = tvAddressTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DeliveryAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so that parent only supplies layout parameters. The view
     * is then added only when attachToParent is true, and a null parent in that case makes addView
     * throw NullPointerException.
     */
    public static DeliveryAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_delivey_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order imgAddress, tv_address_subtitle, tv_address_title. For example, with
     * both text views missing, the search stops at the subtitle, so the message names
     * tv_address_subtitle.
     */
    public static DeliveryAddressBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.imgAddress;
            AppCompatImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
            if (imgAddress == null) {
                break missingId;
            }

            id = R.id.tv_address_subtitle;
            TextView tvAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_address_title;
            TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new DeliveryAddressBinding((ConstraintLayout) rootView, imgAddress,
                    tvAddressSubtitle, tvAddressTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
