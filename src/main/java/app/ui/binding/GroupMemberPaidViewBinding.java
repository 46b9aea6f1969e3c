/*
 * Binds the layout_group_member_paid_view layout to typed view references. inflate builds the tree
 * and passes its root to bind, which looks up seven children by id in a nested chain and builds
 * the object only when every one is present. The root itself is cast to ConstraintLayout twice,
 * once as container and once as the root, so those two fields refer to the same view. Any missing
 * child ends bind with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupMemberPaidViewBinding implements ViewBinding {
    /**
     * Same object as the public container field; getRoot returns it, and both come from casting
     * the root passed to bind.
     */
    private final ConstraintLayout rootView;
    public final CardView markAsPaidCard;
    public final ImageView expandImage;
    public final ImageView memberPhoto;
    public final ImageView ribbonImage;
    public final ImageView paidMarkImage;
    /**
     * Not looked up by id: it is the root view itself, so there is no null check for it and no id
     * in any error message.
     */
    public final ConstraintLayout container;
    public final TextView memberName;
    public final TextView basketCountText;

    private GroupMemberPaidViewBinding(ConstraintLayout rootView, CardView markAsPaidCard, ImageView expandImage,
            ImageView memberPhoto, ImageView ribbonImage, ImageView paidMarkImage, ConstraintLayout container,
            TextView memberName, TextView basketCountText) {
        this.rootView = rootView;
        this.markAsPaidCard = markAsPaidCard;
        this.expandImage = expandImage;
        this.memberPhoto = memberPhoto;
        this.ribbonImage = ribbonImage;
        this.paidMarkImage = paidMarkImage;
        this.container = container;
        this.memberName = memberName;
        this.basketCountText = basketCountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets no container layout params and is not attached.
     */
    public static GroupMemberPaidViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupMemberPaidViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false because inflate with true would return the parent, and bind needs
        // the inflated root; the parent is used only for layout params.
        View view = inflater.inflate(R.layout.layout_group_member_paid_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static GroupMemberPaidViewBinding bind(View rootView) {
        // id is reassigned before each attempt, so if imgRibbon is missing, id is still imgRibbon
        // when the chain unwinds and that name is reported, while tvMemberName and later views are
        // never searched.
        int id = R.id.cdMarkAsPaid;
        CardView markAsPaidCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (markAsPaidCard != null) {
            id = R.id.img_expand;
            // The id img_expand is spelled with an underscore, unlike the other ids here, so match
            // it exactly when editing the layout.
            ImageView expandImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandImage != null) {
                id = R.id.imgMemberPhoto;
                ImageView memberPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (memberPhoto != null) {
                    id = R.id.imgRibbon;
                    ImageView ribbonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ribbonImage != null) {
                        id = R.id.ivPaidMark;
                        ImageView paidMarkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (paidMarkImage != null) {
                            // Casting the root here, mid-chain, means a root that is not a
                            // ConstraintLayout throws ClassCastException only after the first five
                            // lookups succeed; if one of those fails first, the missing-view error
                            // wins.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            id = R.id.tvMemberName;
                            TextView memberName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (memberName != null) {
                                id = R.id.tvMenuItemBasketCount;
                                TextView basketCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (basketCountText != null) {
                                    // This second cast of rootView cannot fail here, because the
                                    // same cast already succeeded when container was set.
                                    return new GroupMemberPaidViewBinding((ConstraintLayout) rootView,
                                            markAsPaidCard, expandImage, memberPhoto, ribbonImage, paidMarkImage,
                                            container, memberName, basketCountText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null. The message names that view's resource, e.g.
        // "com.prinelio.app:id/tvMemberName".
        String missingResourceName = rootView.getResources().getResourceName(id);
        // bind never returns null; it either returns a binding with all fields set or throws this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
