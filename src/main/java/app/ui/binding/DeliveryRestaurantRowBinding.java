/*
 * Binds the row_delivery_restaurant_v2 layout, whose root is a MaterialCardView, to typed
 * references for its child views. inflate builds the tree and hands the root to bind, which runs
 * 31 id lookups in a fixed nested order, each guarded by a null check, and calls the private
 * constructor only from the innermost branch. One missing view, or one whose class doesn't match
 * its cast, aborts the whole bind. A binding is therefore either complete or never created, and it
 * holds no state beyond the references set at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelio.app.R;
import com.prinelio.app.views.RestaurantStatusDotView;
import com.prinelio.app.views.custom.DeliveryTimeStateTextView;
import com.prinelio.app.views.custom.FleetStateTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: the only constructor is private, and bind calls it only once every
 * lookup has passed its null check.
 */
public final class DeliveryRestaurantRowBinding implements ViewBinding {
    /**
     * The row's root card, kept private and exposed only through getRoot, unlike the child views,
     * which are public fields.
     */
    private final MaterialCardView rootCard;
    /**
     * Bound from id barrier as a plain View, so no cast is made and any view class is accepted;
     * this is a separate lookup from usersBarrier further down.
     */
    public final View barrierView;
    public final View usersBorder;
    public final MaterialButton goToDishButton;
    /**
     * Found by id cardRestaurant below the root card, so it is never the root itself, because
     * findChildViewById searches only beneath rootView.
     */
    public final ConstraintLayout restaurantCard;
    public final Guideline dishGuideline;
    /**
     * dishesGroup and followingUserViewsGroup are ConstraintLayout Group helpers; this class only
     * holds the references and never changes their visibility or members.
     */
    public final Group dishesGroup;
    public final RestaurantStatusDotView restaurantStatusDot;
    public final Group followingUserViewsGroup;
    public final ImageView followingUserPhoto;
    public final AppCompatImageView creditCardImage;
    public final ImageView restaurantLogo;
    /**
     * Bound from id imgRestaurantValidation but typed as LottieAnimationView, not ImageView, so
     * the layout must declare that class there.
     */
    public final LottieAnimationView restaurantValidationAnimation;
    public final PageIndicatorView pageIndicator;
    public final LinearLayout ratingLayout;
    public final RatingBar restaurantRatingBar;
    public final AppCompatTextView deliveryFeesText;
    /**
     * deliveryTimeText and fleetText use the app's own TextView subclasses, so the layout must
     * declare those classes, or subclasses of them, or bind fails at the cast.
     */
    public final DeliveryTimeStateTextView deliveryTimeText;
    public final FleetStateTextView fleetText;
    /**
     * The plain TextView fields accept any TextView subclass in the layout, so changing those
     * widgets' classes never breaks bind.
     */
    public final TextView itemNameText;
    public final TextView itemPriceText;
    public final TextView reviewsCountText;
    public final AppCompatTextView offerText;
    public final TextView cuisinesText;
    public final TextView restaurantNameText;
    public final TextView restaurantStatusText;
    public final TextView socialValidationText;
    public final TextView sponsoredText;
    /**
     * Typed as Barrier, unlike barrierView, so the view with id usersBarrier must be a
     * ConstraintLayout Barrier or a subclass.
     */
    public final Barrier usersBarrier;
    /**
     * Bound from id view2 as a plain View; the field name differs from the id, so look for view2
     * in the layout when tracing this field.
     */
    public final View separatorView;
    public final View horizontalDivider;
    /**
     * itemsPager and pageIndicator are held side by side, but nothing here links them, so any
     * syncing between pager and indicator must be set up by code using the binding.
     */
    public final ViewPager2 itemsPager;

    /**
     * Parameters are positional and several share a type such as TextView or View, so swapping two
     * of the same type still compiles but wires fields to the wrong views; the order must match
     * the call in bind.
     */
    private DeliveryRestaurantRowBinding(MaterialCardView rootCard, View barrierView, View usersBorder,
            MaterialButton goToDishButton, ConstraintLayout restaurantCard, Guideline dishGuideline, Group dishesGroup,
            RestaurantStatusDotView restaurantStatusDot, Group followingUserViewsGroup, ImageView followingUserPhoto,
            AppCompatImageView creditCardImage, ImageView restaurantLogo, LottieAnimationView restaurantValidationAnimation,
            PageIndicatorView pageIndicator, LinearLayout ratingLayout, RatingBar restaurantRatingBar,
            AppCompatTextView deliveryFeesText, DeliveryTimeStateTextView deliveryTimeText, FleetStateTextView fleetText,
            TextView itemNameText, TextView itemPriceText, TextView reviewsCountText, AppCompatTextView offerText,
            TextView cuisinesText, TextView restaurantNameText, TextView restaurantStatusText,
            TextView socialValidationText, TextView sponsoredText, Barrier usersBarrier, View separatorView,
            View horizontalDivider, ViewPager2 itemsPager) {
        // Plain copies with no checks; the fields are non-null only because bind tests each value
        // before it reaches this constructor.
        this.rootCard = rootCard;
        this.barrierView = barrierView;
        this.usersBorder = usersBorder;
        this.goToDishButton = goToDishButton;
        this.restaurantCard = restaurantCard;
        this.dishGuideline = dishGuideline;
        this.dishesGroup = dishesGroup;
        this.restaurantStatusDot = restaurantStatusDot;
        this.followingUserViewsGroup = followingUserViewsGroup;
        this.followingUserPhoto = followingUserPhoto;
        this.creditCardImage = creditCardImage;
        this.restaurantLogo = restaurantLogo;
        this.restaurantValidationAnimation = restaurantValidationAnimation;
        this.pageIndicator = pageIndicator;
        this.ratingLayout = ratingLayout;
        this.restaurantRatingBar = restaurantRatingBar;
        this.deliveryFeesText = deliveryFeesText;
        this.deliveryTimeText = deliveryTimeText;
        this.fleetText = fleetText;
        this.itemNameText = itemNameText;
        this.itemPriceText = itemPriceText;
        this.reviewsCountText = reviewsCountText;
        this.offerText = offerText;
        this.cuisinesText = cuisinesText;
        this.restaurantNameText = restaurantNameText;
        this.restaurantStatusText = restaurantStatusText;
        this.socialValidationText = socialValidationText;
        this.sponsoredText = sponsoredText;
        this.usersBarrier = usersBarrier;
        this.separatorView = separatorView;
        this.horizontalDivider = horizontalDivider;
        // The order of these assignments doesn't matter; only the parameter order, which bind's
        // call must follow, does.
        this.itemsPager = itemsPager;
    }

    /**
     * Returns the root as MaterialCardView rather than View, overriding the ViewBinding method
     * covariantly, so callers can use card methods without casting.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * No parent is given, so the root gets no container layout params and stays detached until the
     * caller adds it somewhere.
     */
    public static DeliveryRestaurantRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent; false only borrows the parent
     * for layout params.
     */
    public static DeliveryRestaurantRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here, because inflate with true returns the parent rather
        // than the inflated row, and bind must receive the row's own root.
        View view = inflater.inflate(R.layout.row_delivery_restaurant_v2, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation but before bind, so the row is already in the
            // parent if bind then throws for a missing view.
            parent.addView(view);
        }
        // Running bind on the fresh root means a layout missing any required id fails right after
        // inflation, not later when a field is first used.
        return bind(view);
    }

    /**
     * Also usable on a root inflated elsewhere; that root must be a MaterialCardView and contain
     * all 31 ids, or this method throws.
     */
    public static DeliveryRestaurantRowBinding bind(View rootView) {
        // id is overwritten before each lookup and never after a failure, so when the chain breaks
        // it still holds the missing view's id; for example, if tvOffer returns null, the ifs
        // unwind and the error is built from tvOffer.
        int id = R.id.barrier;
        // findChildViewById returns null when nothing below rootView carries the id; for a root
        // that is not a ViewGroup every lookup is null, so the error then names barrier, the first
        // id tried.
        View barrierView = ViewBindings.findChildViewById(rootView, id);
        // Each if guards the next lookup, so a failure skips all later ones; the order only
        // decides which id is reported when several are missing, e.g. with btnGoToDish and
        // tvSponsored both absent, only btnGoToDish is named.
        if (barrierView != null) {
            id = R.id.borderUsers;
            View usersBorder = ViewBindings.findChildViewById(rootView, id);
            if (usersBorder != null) {
                id = R.id.btnGoToDish;
                // The cast runs before the null check, so a view that exists under this id but is
                // not a MaterialButton throws ClassCastException instead of the missing-view
                // error.
                MaterialButton goToDishButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (goToDishButton != null) {
                    id = R.id.cardRestaurant;
                    ConstraintLayout restaurantCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (restaurantCard != null) {
                        id = R.id.dishGuideline;
                        Guideline dishGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (dishGuideline != null) {
                            id = R.id.dishesGroup;
                            Group dishesGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (dishesGroup != null) {
                                id = R.id.dvRestaurantStatus;
                                // RestaurantStatusDotView is an app class; the cast holds only
                                // while the layout declares that class, or a subclass, for
                                // dvRestaurantStatus.
                                RestaurantStatusDotView restaurantStatusDot = (RestaurantStatusDotView) ViewBindings.findChildViewById(rootView, id);
                                if (restaurantStatusDot != null) {
                                    id = R.id.followingUserViewsGroup;
                                    Group followingUserViewsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                    if (followingUserViewsGroup != null) {
                                        id = R.id.imageFollowingUserPhoto;
                                        ImageView followingUserPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (followingUserPhoto != null) {
                                            id = R.id.imgCreditCard;
                                            // Typed as AppCompatImageView while the other images
                                            // are plain ImageView, so this view needs the narrower
                                            // class at runtime.
                                            AppCompatImageView creditCardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (creditCardImage != null) {
                                                id = R.id.imgRestaurantLogo;
                                                ImageView restaurantLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (restaurantLogo != null) {
                                                    id = R.id.imgRestaurantValidation;
                                                    // LottieAnimationView and PageIndicatorView come
                                                    // from libraries. A layout that replaces either with
                                                    // another class fails here at the cast.
                                                    LottieAnimationView restaurantValidationAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                    if (restaurantValidationAnimation != null) {
                                                        id = R.id.indicator;
                                                        PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
                                                        if (pageIndicator != null) {
                                                            id = R.id.llRating;
                                                            LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (ratingLayout != null) {
                                                                id = R.id.ratingBarRestaurant;
                                                                // Each lookup searches the whole tree below the
                                                                // root, so moving ratingBarRestaurant into or out of
                                                                // llRating in the layout does not affect this step.
                                                                RatingBar restaurantRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (restaurantRatingBar != null) {
                                                                    id = R.id.tvDeliveryFees;
                                                                    // deliveryFeesText and offerText need
                                                                    // AppCompatTextView at runtime; a plain TextView
                                                                    // under either id would fail its cast.
                                                                    AppCompatTextView deliveryFeesText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (deliveryFeesText != null) {
                                                                        id = R.id.tvDeliveryTime;
                                                                        DeliveryTimeStateTextView deliveryTimeText = (DeliveryTimeStateTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (deliveryTimeText != null) {
                                                                            id = R.id.tvFleetEnabled;
                                                                            FleetStateTextView fleetText = (FleetStateTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (fleetText != null) {
                                                                                id = R.id.tvItemName;
                                                                                TextView itemNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (itemNameText != null) {
                                                                                    id = R.id.tvItemPrice;
                                                                                    TextView itemPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (itemPriceText != null) {
                                                                                        id = R.id.tvNumReviews;
                                                                                        TextView reviewsCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (reviewsCountText != null) {
                                                                                            id = R.id.tvOffer;
                                                                                            AppCompatTextView offerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (offerText != null) {
                                                                                                id = R.id.tvRestaurantCuisines;
                                                                                                TextView cuisinesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (cuisinesText != null) {
                                                                                                    id = R.id.tvRestaurantName;
                                                                                                    TextView restaurantNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (restaurantNameText != null) {
                                                                                                        id = R.id.tvRestaurantStatus;
                                                                                                        TextView restaurantStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (restaurantStatusText != null) {
                                                                                                            id = R.id.tvSocialValidationMessage;
                                                                                                            TextView socialValidationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (socialValidationText != null) {
                                                                                                                id = R.id.tvSponsored;
                                                                                                                TextView sponsoredText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (sponsoredText != null) {
                                                                                                                    id = R.id.usersBarrier;
                                                                                                                    Barrier usersBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (usersBarrier != null) {
                                                                                                                        id = R.id.view2;
                                                                                                                        View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (separatorView != null) {
                                                                                                                            id = R.id.viewHorizontalDivider;
                                                                                                                            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (horizontalDivider != null) {
                                                                                                                                id = R.id.viewpagerRestaurantItems;
                                                                                                                                // This is the last lookup, so reaching the next line
                                                                                                                                // means all 31 returned non-null views of the
                                                                                                                                // expected classes.
                                                                                                                                ViewPager2 itemsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (itemsPager != null) {
                                                                                                                                    // rootView is cast to MaterialCardView only here,
                                                                                                                                    // after all child lookups, so a wrong root class
                                                                                                                                    // with every child present surfaces as
                                                                                                                                    // ClassCastException at this point rather than as
                                                                                                                                    // the missing-view error.
                                                                                                                                    return new DeliveryRestaurantRowBinding((MaterialCardView) rootView, barrierView, usersBorder, goToDishButton, restaurantCard, dishGuideline, dishesGroup, restaurantStatusDot, followingUserViewsGroup, followingUserPhoto, creditCardImage, restaurantLogo, restaurantValidationAnimation, pageIndicator, ratingLayout, restaurantRatingBar, deliveryFeesText, deliveryTimeText, fleetText, itemNameText, itemPriceText, reviewsCountText, offerText, cuisinesText, restaurantNameText, restaurantStatusText, socialValidationText, sponsoredText, usersBarrier, separatorView, horizontalDivider, itemsPager);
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
                }
            }
        }

        // getResourceName turns the int id into a package:type/name string, so a missing
        // tvFleetEnabled gives a message ending in id/tvFleetEnabled.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Throwing is the only failure signal: bind never returns null, so a caller gets either a
        // complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
