/*
 * Binds the order-tracking delivered screen: five buttons, a toggle group, two images, a message
 * layout, a support toolbar, three texts and a plain view under a ConstraintLayout root. inflate
 * loads the layout detached and bind resolves fourteen children in order, throwing a
 * NullPointerException that names the first id returning null. The root is held twice, as rootView
 * and as the public container field, and the constructor takes them as separate arguments that
 * bind fills with the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class OrderTrackingDeliveredBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCall;

    @NonNull
    public final MaterialButton btnNoDelivered;

    @NonNull
    public final MaterialButton btnOrderAction1;

    @NonNull
    public final MaterialButton btnOrderAction2;

    @NonNull
    public final MaterialButton btnYesDelivered;

    /**
     * Not looked up by id; bind passes the root itself, so container and getRoot() are the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * imgOrderState and imgOrderStateBg come from img_order_state and img_order_state_bg, looked
     * up in that order right after the root cast.
     */
    @NonNull
    public final ImageView imgOrderState;

    @NonNull
    public final ImageView imgOrderStateBg;

    @NonNull
    public final LinearLayout llMessageDelivered;

    /**
     * Cast to MaterialButtonToggleGroup, so the view with id toggleDelivered must be that class or
     * a subclass.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleDelivered;

    /**
     * Typed as SupportTrackingToolbar, an app view class; bind casts the view found at
     * toolbar_support to it, so the layout must declare that class there.
     */
    @NonNull
    public final SupportTrackingToolbar toolbarSupport;

    /**
     * The three TextViews are resolved after the toolbar, in the same order they appear as
     * constructor arguments.
     */
    @NonNull
    public final TextView tvMessageDeliveredConfirmed;

    @NonNull
    public final TextView tvOrderSubtext;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * Filled from the child with id view, not from the root, even though the root parameter of
     * bind is also named view.
     */
    @NonNull
    public final View view;

    /**
     * Private; bind is its caller. constraintLayout and constraintLayout2 both receive the root,
     * and the last parameter view shadows the field of the same name, which is why the assignment
     * uses this.view.
     */
    private OrderTrackingDeliveredBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton,
                                          @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3,
                                          @NonNull MaterialButton materialButton4, @NonNull MaterialButton materialButton5,
                                          @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView,
                                          @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
                                          @NonNull MaterialButtonToggleGroup materialButtonToggleGroup,
                                          @NonNull SupportTrackingToolbar supportTrackingToolbar, @NonNull TextView textView,
                                          @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootView = constraintLayout;
        this.btnCall = materialButton;
        this.btnNoDelivered = materialButton2;
        this.btnOrderAction1 = materialButton3;
        this.btnOrderAction2 = materialButton4;
        this.btnYesDelivered = materialButton5;
        this.container = constraintLayout2;
        this.imgOrderState = imageView;
        this.imgOrderStateBg = imageView2;
        this.llMessageDelivered = linearLayout;
        this.toggleDelivered = materialButtonToggleGroup;
        this.toolbarSupport = supportTrackingToolbar;
        this.tvMessageDeliveredConfirmed = textView;
        this.tvOrderSubtext = textView2;
        this.tvOrderTitle = textView3;
        this.view = view;
    }

    /**
     * Each lookup searches every descendant of the root, not only direct children, so a view's
     * nesting depth in the layout does not change whether it is found.
     */
    @NonNull
    public static OrderTrackingDeliveredBinding bind(@NonNull View view) {
        String missingId;
        // id is updated before every lookup, so the exception after the chain names the first
        // missing view. If only toggleDelivered is absent, the five buttons and the next three
        // views resolve, and the message names toggleDelivered.
        int id = R.id.btnCall;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.btnNoDelivered;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton2 != null) {
                // These two ids use snake_case with a trailing digit while the neighbouring button
                // ids are camelCase; each constant must match the layout spelling.
                id = R.id.btn_order_action1;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton3 != null) {
                    id = R.id.btn_order_action2;
                    MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (materialButton4 != null) {
                        id = R.id.btnYesDelivered;
                        MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton5 != null) {
                            // The root is cast here, after the five button lookups and before the
                            // images, so a root that is not a ConstraintLayout throws
                            // ClassCastException at this point even when every child exists.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = R.id.img_order_state;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.img_order_state_bg;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.llMessageDelivered;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.toggleDelivered;
                                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, id);
                                        if (materialButtonToggleGroup != null) {
                                            id = R.id.toolbar_support;
                                            // A cast failure here means the toolbar_support view
                                            // is a different class, which surfaces as
                                            // ClassCastException rather than the missing-view
                                            // message.
                                            SupportTrackingToolbar supportTrackingToolbar = (SupportTrackingToolbar) ViewBindings.findChildViewById(view, id);
                                            if (supportTrackingToolbar != null) {
                                                id = R.id.tvMessageDeliveredConfirmed;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = R.id.tv_order_subtext;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = R.id.tv_order_title;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.view;
                                                            // Named innerView to keep it apart from the root
                                                            // parameter view; this is the fourteenth and last
                                                            // lookup.
                                                            View innerView = ViewBindings.findChildViewById(view, id);
                                                            if (innerView != null) {
                                                                // The local constraintLayout is passed twice,
                                                                // filling both rootView and container.
                                                                return new OrderTrackingDeliveredBinding(constraintLayout, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, constraintLayout, imageView, imageView2, linearLayout, materialButtonToggleGroup, supportTrackingToolbar, textView, textView2, textView3, innerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in id into
        // its resource name for the message.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderTrackingDeliveredBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderTrackingDeliveredBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root, not viewGroup. The view is
        // attached separately when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_order_tracking_delivered_od, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as the container field.
        return this.rootView;
    }
}
