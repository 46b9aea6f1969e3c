/*
 * Holds typed references to the views of the row_announcement_banner_v2 layout. The root is a
 * ConstraintLayout, and the layout field is that same root. The only child looked up by id is a
 * ViewPager2. Both inflate overloads hand the inflated view to bind, which either builds the
 * binding or throws an exception that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnnouncementBannerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ViewPager2 viewpagerBanners;

    private AnnouncementBannerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ViewPager2 viewpagerBanners) {
        this.rootView = rootView;
        // layout receives the same object as rootView, because bind casts the root instead of
        // searching for it.
        this.layout = layout;
        this.viewpagerBanners = viewpagerBanners;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnnouncementBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementBannerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attaching
        // happens in the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.row_announcement_banner_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnnouncementBannerBinding2 bind(@NonNull View rootView) {
        // The id is stored first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast comes before the lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException rather than with the missing-view exception.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.viewpagerBanners;
            ViewPager2 viewpagerBanners = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerBanners == null) {
                break missingId;
            }

            return new AnnouncementBannerBinding2((ConstraintLayout) rootView, layout,
                    viewpagerBanners);
        }
        // Reached only through the break, when id holds the lookup that returned null.
        // getResourceName turns it into a full name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
