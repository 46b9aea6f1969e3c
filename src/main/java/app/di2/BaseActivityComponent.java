package app.di2;

import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivityInjector;
import com.prinelio.app.layers.presentation.features.order.tracking.PaymentActivityComponent;
import com.prinelio.app.views.activities.InputLocationMapsListener;
import com.prinelio.app.views.activities.RestaurantListener;
import com.prinelio.app.views.activities.ItemsSearchActivityInjector;
import com.prinelio.app.views.activities.RestaurantBranchesActivityInjector;
import com.prinelio.app.views.activities.LocationAwareBaseActivityInjector;
import com.prinelio.app.views.activities.MainActivityInjector;
import com.prinelio.app.views.activities.MapsActivityInjector;
import com.prinelio.app.views.activities.RestaurantPhotoCardsActivityInjector;
import com.prinelio.app.views.activities.NotificationsActivityInjector;
import com.prinelio.app.views.activities.ScannedMenuActivityInjector;
import com.prinelio.app.views.activities.ScannedMenuPagerActivityInjector;
import com.prinelio.app.views.activities.SingleReviewActivityInjector;
import com.prinelio.app.views.activities.UserPhotoCardsActivityInjector;
import com.prinelio.app.views.activities.UserProfileInjector;
import com.prinelio.app.views.activities.WalkthroughInjector;
import com.prinelio.app.views.activities.WebViewInjector;
import com.prinelio.app.views.activities.YumsPhotoCardsInjector2;

/**
 * Base of the generated Hilt component that injects activities.
 */
public abstract class BaseActivityComponent implements com.prinelio.app.changeLocation.ChangeLocationInjector,
        com.prinelio.app.changeLocation.SearchAddressPlacesInjector,
        com.prinelio.app.layers.presentation.components.GuestLoginActivityEntryPoint,
        com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameEntryPoint,
        com.prinelio.app.layers.presentation.features.basket.BasketActivityInjector,
        com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationActivityInjector,
        TopUpDoneActivityInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivityInjector,
        com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingActivityInjector,
        com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksActivityInjector,
        com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivityInjector,
        com.prinelio.app.layers.presentation.features.delivery.offers.OffersActivityInjector,
        com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivityInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivityInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivityInjector,
        com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralActivityInjector,
        com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivityComponent,
        com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivityComponent,
        com.prinelio.app.layers.presentation.features.home.HomeActivityComponent,
        com.prinelio.app.layers.presentation.features.items.add.ItemDetailsInjector,
        com.prinelio.app.layers.presentation.features.items.edit.EditItemInjector,
        com.prinelio.app.layers.presentation.features.locationv2.LocationActivityInjector,
        com.prinelio.app.layers.presentation.features.order.details.OrderDetailsActivityInjector,
        com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivityComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityComponent, PaymentActivityComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableActivityInjector,
        com.prinelio.app.layers.presentation.features.referral.ReferralActivityInjector,
        com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsActivityComponent,
        com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterActivityInjector,
        com.prinelio.app.layers.presentation.features.search.SearchActivityInjector,
        com.prinelio.app.layers.presentation.features.settings.SettingsActivityInjector,
        com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivityInjector,
        com.prinelio.app.layers.presentation.features.wallet.WalletActivityInjector,
        com.prinelio.app.layers.presentation.subfeatures.SubfeatureActivityInjector,
        com.prinelio.app.modules.changemail.ChangeEmailInjector, com.prinelio.app.modules.photos.slider.PhotoSliderInjector,
        com.prinelio.app.views.activities.AddPhotoListener, com.prinelio.app.views.activities.AddReviewListener,
        com.prinelio.app.views.activities.AddressActivityInjector, com.prinelio.app.views.activities.ChangePasswordActivityInjector,
        com.prinelio.app.views.activities.DiscoveryDineoutSortFilterActivityInjector, com.prinelio.app.views.activities.DiscoverySortFilterInjector,
        com.prinelio.app.views.activities.EditProfileInjector, com.prinelio.app.views.activities.ForgotPasswordInjector2,
        InputLocationMapsListener, ItemsSearchActivityInjector, LocationAwareBaseActivityInjector, MainActivityInjector,
        MapsActivityInjector, NotificationsActivityInjector, RestaurantListener, RestaurantBranchesActivityInjector,
        RestaurantPhotoCardsActivityInjector, ScannedMenuActivityInjector, ScannedMenuPagerActivityInjector,
        SingleReviewActivityInjector, UserPhotoCardsActivityInjector, UserProfileInjector, WalkthroughInjector,
        WebViewInjector, YumsPhotoCardsInjector2, com.prinelio.app.views.activities.login.LoginInjector,
        qq.a_2, uq.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, xq.a_2 {}
