/*
 * Binds the fragment_map layout, whose root FrameLayout holds a map pin image, to typed fields.
 * bind needs only imgMapPin to be found by id. pinContainer and the root are the same FrameLayout,
 * so getRoot and pinContainer return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class MapBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imgMapPin;

    public final FrameLayout pinContainer;

    private MapBinding(FrameLayout rootView, ImageView imgMapPin, FrameLayout pinContainer) {
        this.rootView = rootView;
        this.imgMapPin = imgMapPin;
        this.pinContainer = pinContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only imgMapPin is looked up, so id never changes, and a failure always names that one entry.
     */
    public static MapBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.imgMapPin;
            ImageView imgMapPin = ViewBindings.findChildViewById(rootView, id);
            if (imgMapPin == null) {
                break missingId;
            }

            // The container is taken by cast because findChildViewById looks only below rootView.
            // A root of another type throws ClassCastException here.
            FrameLayout pinContainer = (FrameLayout) rootView;

            return new MapBinding((FrameLayout) rootView, imgMapPin, pinContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
