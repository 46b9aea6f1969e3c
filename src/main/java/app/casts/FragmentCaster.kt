/*
 * Narrows a generic Fragment to one concrete fragment class through one-line helpers, each a plain
 * `as` cast with no state kept between calls. The declared return type fixes the target of each
 * cast, and for many helpers that class differs from the one the method name mentions; for
 * example, asPaymentFragment yields UserFollowersFragment. Callers therefore have to pick the
 * helper by the class they actually hold. A fragment of any other class throws ClassCastException,
 * and subclasses of the target pass.
 */
package app.casts

import androidx.fragment.app.Fragment
import app.fragments.AddReviewFragment
import app.fragments.AddressListFragment
import app.fragments.AddressListFragment2
import app.fragments.CreditCardsFragment
import app.fragments.CuisineDiscoveryFragment
import app.fragments.DineoutDiscoveryFragment2
import app.fragments.LoginFragment
import app.fragments.NewsFeedFragment
import app.fragments.NotificationsFragment2
import app.fragments.PhoneVerificationFragment
import app.fragments.PhotoDetailFragment
import app.fragments.RegistrationFragment
import app.fragments.RestaurantReviewsFragment
import app.fragments.SharePhotosFragment
import app.fragments.TagRestaurantsFragment2
import app.fragments.UserFavoritesFragment
import app.fragments.UserFollowersFragment
import app.fragments.UserProfileFragment
import app.fragments.UserReviewsFragment2
import app.location.search.LocationSearchFragment
import app.zones.ZonePickerFragment
import com.prinelio.app.layers.presentation.features.basket.v2.BasketFragment
import com.prinelio.app.layers.presentation.features.basket.v2.groups.BasketGroupFragment
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragment
import com.prinelio.app.layers.presentation.features.order.details.OrderDetailsFragment
import com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuFragment
import com.prinelio.app.layers.presentation.features.settings.SettingsFragment
import r9.ExpiryVerifyFragment

/**
 * Casts [Fragment] instances to their concrete subtype.
 */
object FragmentCaster {

    /**
     * Succeeds only for a UserFollowersFragment or a subclass of it. Any other fragment throws,
     * whatever screen it belongs to.
     */
    fun asPaymentFragment(fragment: Fragment): UserFollowersFragment =
        fragment as UserFollowersFragment

    fun asCardsFragment(fragment: Fragment): UserReviewsFragment2 =
        fragment as UserReviewsFragment2

    fun asBasketFragment(fragment: Fragment): AddReviewFragment =
        fragment as AddReviewFragment

    fun asCheckoutFragment(fragment: Fragment): AddressListFragment2 =
        fragment as AddressListFragment2

    /**
     * Here the name and the target agree: the target is BasketFragment from the basket.v2 package.
     */
    fun asBasketV2Fragment(fragment: Fragment): BasketFragment =
        fragment as BasketFragment

    fun asWalletFragment(fragment: Fragment): LocationSearchFragment =
        fragment as LocationSearchFragment

    fun asOffersFragment(fragment: Fragment): ZonePickerFragment =
        fragment as ZonePickerFragment

    fun asCheckoutV2Fragment(fragment: Fragment): CheckoutFragment =
        fragment as CheckoutFragment

    fun asAddressFragment(fragment: Fragment): SharePhotosFragment =
        fragment as SharePhotosFragment

    fun asMapFragment(fragment: Fragment): RegistrationFragment =
        fragment as RegistrationFragment

    /**
     * Resolves to CreditCardsFragment, so a fragment of any other class fails this cast.
     */
    fun asHomeFragment(fragment: Fragment): CreditCardsFragment =
        fragment as CreditCardsFragment

    fun asSearchFragment(fragment: Fragment): CuisineDiscoveryFragment =
        fragment as CuisineDiscoveryFragment

    fun asRestaurantFragment(fragment: Fragment): DineoutDiscoveryFragment2 =
        fragment as DineoutDiscoveryFragment2

    fun asOrderFragment(fragment: Fragment): TagRestaurantsFragment2 =
        fragment as TagRestaurantsFragment2

    fun asBasketGroupsFragment(fragment: Fragment): BasketGroupFragment =
        fragment as BasketGroupFragment

    /**
     * LoginFragment is reached through this helper, not through asLoginFragment below.
     */
    fun asGroupFragment(fragment: Fragment): LoginFragment =
        fragment as LoginFragment

    fun asGroupOrderFragment(fragment: Fragment): NewsFeedFragment =
        fragment as NewsFeedFragment

    fun asGroupMembersFragment(fragment: Fragment): NotificationsFragment2 =
        fragment as NotificationsFragment2

    /**
     * The target is OrderDetailsFragment, matching the method name; the same cast rule applies.
     */
    fun asOrderDetailsFragment(fragment: Fragment): OrderDetailsFragment =
        fragment as OrderDetailsFragment

    fun asReviewFragment(fragment: Fragment): PhoneVerificationFragment =
        fragment as PhoneVerificationFragment

    fun asRatingFragment(fragment: Fragment): PhotoDetailFragment =
        fragment as PhotoDetailFragment

    fun asFavoritesFragment(fragment: Fragment): UserProfileFragment =
        fragment as UserProfileFragment

    /**
     * The target is RestaurantMenuFragment, while asRestaurantFragment above casts to
     * DineoutDiscoveryFragment2.
     */
    fun asMenuFragment(fragment: Fragment): RestaurantMenuFragment =
        fragment as RestaurantMenuFragment

    fun asProfileFragment(fragment: Fragment): RestaurantReviewsFragment =
        fragment as RestaurantReviewsFragment

    fun asSettingsFragment(fragment: Fragment): SettingsFragment =
        fragment as SettingsFragment

    /**
     * Targets ExpiryVerifyFragment. NotificationsFragment2 is cast by asGroupMembersFragment
     * instead.
     */
    fun asNotificationsFragment(fragment: Fragment): ExpiryVerifyFragment =
        fragment as ExpiryVerifyFragment

    /**
     * Targets AddressListFragment, which is distinct from the AddressListFragment2 returned by
     * asCheckoutFragment.
     */
    fun asLoginFragment(fragment: Fragment): AddressListFragment =
        fragment as AddressListFragment

    /**
     * Targets UserFavoritesFragment, while asFavoritesFragment above targets UserProfileFragment.
     */
    fun asRegisterFragment(fragment: Fragment): UserFavoritesFragment =
        fragment as UserFavoritesFragment
}
