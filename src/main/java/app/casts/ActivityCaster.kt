/*
 * Narrows a generic Activity to one specific screen class through one-line helpers, each a plain
 * Kotlin `as` cast. Callers pass an Activity whose class they already know and get back a typed
 * reference for calling screen-specific members. No check or fallback runs before the cast. A
 * mismatched Activity throws ClassCastException at the call site, while a subclass of the target
 * passes. The object keeps no state, so the helpers can be called in any order.
 */
package app.casts

import android.app.Activity
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameActivity
import com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksActivity
import com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivity
import com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.app.layers.presentation.features.items.edit.EditItemActivity
import com.prinelio.app.modules.changemail.ChangeEmailActivity
import com.prinelio.app.views.activities.ChangePasswordActivity
import com.prinelio.app.views.activities.DiscoveryDineoutSortFilterActivity
import com.prinelio.app.views.activities.DiscoverySortFilterActivity
import com.prinelio.app.views.activities.ForgotPasswordActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.RestaurantBranchesActivity
import com.prinelio.app.views.activities.UserPhotoCardsActivity
import com.prinelio.app.views.activities.YumsPhotoCardsActivity

/**
 * Casts [Activity] instances to their concrete subtype.
 */
object ActivityCaster {

    /**
     * Throws ClassCastException unless the activity is a ChangeEmailActivity or a subclass of it;
     * callers that must tolerate a mismatch need `as?` themselves.
     */
    fun asChangeEmailActivity(activity: Activity): ChangeEmailActivity =
        activity as ChangeEmailActivity

    fun asChangeLocationActivity(activity: Activity): ChangeLocationActivity =
        activity as ChangeLocationActivity

    fun asChangePasswordActivity(activity: Activity): ChangePasswordActivity =
        activity as ChangePasswordActivity

    fun asDeepLinksActivity(activity: Activity): DeepLinksActivity =
        activity as DeepLinksActivity

    fun asDiscoveryDineoutSortFilterActivity(activity: Activity): DiscoveryDineoutSortFilterActivity =
        activity as DiscoveryDineoutSortFilterActivity

    fun asDiscoverySortFilterActivity(activity: Activity): DiscoverySortFilterActivity =
        activity as DiscoverySortFilterActivity

    fun asEditItemActivity(activity: Activity): EditItemActivity =
        activity as EditItemActivity

    fun asForgotPasswordActivity(activity: Activity): ForgotPasswordActivity =
        activity as ForgotPasswordActivity

    fun asGuestNameActivity(activity: Activity): GuestNameActivity =
        activity as GuestNameActivity

    /**
     * The result is the same object as the argument, only typed differently, so no new instance or
     * lifecycle is involved.
     */
    fun asHomeActivity(activity: Activity): HomeActivity =
        activity as HomeActivity

    fun asItemDetailsActivity(activity: Activity): ItemDetailsActivity =
        activity as ItemDetailsActivity

    fun asOrderPeopleActivity(activity: Activity): OrderPeopleActivity =
        activity as OrderPeopleActivity

    /**
     * PeopleActivity and OrderPeopleActivity have separate helpers, so an OrderPeopleActivity
     * passed here succeeds only if it is also a PeopleActivity.
     */
    fun asPeopleActivity(activity: Activity): PeopleActivity =
        activity as PeopleActivity

    fun asRestaurantActivity(activity: Activity): RestaurantActivity =
        activity as RestaurantActivity

    fun asRestaurantBranchesActivity(activity: Activity): RestaurantBranchesActivity =
        activity as RestaurantBranchesActivity

    fun asUserPhotoCardsActivity(activity: Activity): UserPhotoCardsActivity =
        activity as UserPhotoCardsActivity

    /**
     * Like every other helper here, a wrong type fails immediately rather than returning null.
     */
    fun asYumsPhotoCardsActivity(activity: Activity): YumsPhotoCardsActivity =
        activity as YumsPhotoCardsActivity
}
