package app.di2;

import com.prinelio.app.layers.presentation.features.basket.v2.BasketFragmentInjector;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragmentInjector;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutScreenInjector;
import com.prinelio.app.layers.presentation.features.delivery.AddressesSheetInjector;
import com.prinelio.app.layers.presentation.features.order.tracking.TrackingMapFragmentComponent;

import app.fragments.ResultVisitor;
import app.fragments.RegistrationListener;
import app.fragments.BranchFragmentInjector;
import app.fragments.MoodFragmentCallback;
import app.fragments.ResultListener;
import app.fragments.ValueListener;
import app.fragments.DataCallback;
import app.fragments.TaskCallback;
import app.fragments.ItemCallback;
import app.fragments.PhotoPickerCallback;
import app.fragments.SortFilterCallback;
import app.fragments.NearbyFragmentInjector;
import app.fragments.HiltInjectorF;
import app.fragments.PushSettingsInjector;
import app.fragments.FiltersFragmentInjector;
import app.fragments.RestaurantPhotosListener;
import app.fragments.UserFavoritesListener;
import app.fragments.NewAndNoteworthyListener;
import app.fragments.SectionListener;
import app.fragments.PhotoDetailListener;
import app.fragments.ResultListenerHost;
import app.fragments.DeliveryFragmentConsumer;
import app.fragments.DineoutFragmentConsumer;
import app.fragments.OnSettingsListenerRegistrar;
import app.fragments.OnBindingListenerRegistrar;
import app.fragments.OnOrderListenerRegistrar;
import app.fragments.OnFollowingListenerRegistrar;
import app.fragments.OnCuisineListenerRegistrar;
import app.fragments.OnPhotoListenerRegistrar;
import app.fragments.ItemPickListener;
import app.fragments.ReviewsFragmentListener;
import app.fragments.DineOutTopAreaListener;
import app.fragments.UserPhotosListener;
import app.fragments.ResultCallback;
import app.fragments.DineoutInjectionTarget;
import app.fragments.FragmentInjector2;
import app.fragments.FragmentInjector22;
import app.fragments.UserYumsInjector;
import app.fragments.FragmentInjectable;

/**
 * Base of the generated Hilt component that injects fragments.
 */
public abstract class BaseViewComponent implements com.prinelio.app.layers.presentation.components.BottomSheetEntryPoint,
        app.sheets.SheetInjector,
        com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsEntryPoint, BasketFragmentInjector,
        com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsFragmentInjector,
        com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationFragmentInjector,
        com.prinelio.app.layers.presentation.features.campaignActivation.CampaignDialogInjector,
        CheckoutFragmentInjector, CheckoutScreenInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.RegistrationStepFragmentInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.ContactFragmentInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.TermsFragmentInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.OwnerDetailsFragmentInjector,
        com.prinelio.app.layers.presentation.features.companyregistration.BusinessDetailsFragmentInjector,
        com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingFragmentInjector,
        com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksFragmentInjector, AddressesSheetInjector,
        com.prinelio.app.layers.presentation.features.delivery.DeliveryFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.folders.FolderRestaurantsFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.offers.OffersFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.SoldeDorBottomSheetInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagRestaurantsFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsFragmentInjector,
        com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsFragmentV2Injector,
        com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackBottomSheetFragmentInjector,
        com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralFragmentInjector,
        app.panels.PanelInjector, app.panels.FragmentInjector, app.locationsearch.LocationSearchFragmentInjector,
        app.location.search.LocationSearchInjector, app.zones.ZonePickerInjector, app.pages.PageInjector,
        app.pages.PageListInjector, app.lists.FragmentInjector, app.cards.FragmentInjector, app.forms.FormInjector,
        app.tabs.TabInjector,
        com.prinelio.app.layers.presentation.features.order.details.OrderDetailsFragmentInjector,
        app.myorders.RecyclerFragmentInjector, app.feeds.FeedInjector,
        com.prinelio.app.layers.presentation.features.order.share.SharedOrderFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.NonFleetTrackingFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderChatFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderRatingFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderStatusFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingFragmentComponent,
        com.prinelio.app.layers.presentation.features.order.tracking.OrderHistoryFragmentComponent,
        TrackingMapFragmentComponent, app.overlays.OverlayInjector,
        com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsSheetInjector,
        app.dialogs.FragmentInjector, app.prompts.PromptInjector,
        com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableFragmentInjector,
        com.prinelio.app.layers.presentation.features.order.tracking.sheet.OrderTrackingSheetInjector,
        app.components.FragmentInjector, editprofile.ComponentFragmentInjector, app.hosts.FragmentInjector,
        app.promo.ActivityFragmentInjector,
        com.prinelio.app.layers.presentation.features.referral.ReferralDialogInjector,
        com.prinelio.app.layers.presentation.features.referral.ReferralFragmentInjector,
        app.obbetix.ActivityEntryPoint, app.obbetix.NavigationEntryPoint, app.obbetix.SettingsEntryPoint,
        app.obbetix.ListEntryPoint, app.proxies.PassViewProxy, app.widgets.WidgetInjector,
        app.menu.contract.PresenterOwner,
        com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsFragmentComponent,
        app.banners.BannerInjector, app.fragments2.HiltRecyclerInjector, app.screens.FragmentInjector,
        com.prinelio.app.layers.presentation.features.settings.SettingsFragmentInjector,
        com.prinelio.app.layers.presentation.features.settings.SettingsMainFragmentInjector,
        com.prinelio.app.layers.presentation.features.settings.manageCards.fragment.CardsFragmentInjector,
        com.prinelio.app.layers.presentation.features.settings.manageCards.fragment.CardFragmentInjector,
        com.prinelio.app.layers.presentation.features.wallet.WalletFragmentInjector,
        app.fragments.FragmentEntryPoint, app.fragments.CategoryFragmentInjector,
        app.fragments.DropdownFragmentInjector, app.fragments.DropdownFragmentInjector2,
        app.fragments.DropdownFragmentInjector3, app.fragments.FairFragmentInjector,
        app.fragments.RestaurantsFragmentInjector, app.fragments.RenderFragmentInjector,
        app.fragments.StackFragmentInjector, app.fragments.LargeFragmentInjector, ResultVisitor, ResultListener,
        PhotoPickerCallback, FiltersFragmentInjector, DeliveryFragmentConsumer, OnCuisineListenerRegistrar,
        ResultCallback, DineoutInjectionTarget, FragmentInjector22, MoodFragmentCallback, ValueListener,
        NearbyFragmentInjector, NewAndNoteworthyListener, DineoutFragmentConsumer, OnOrderListenerRegistrar,
        DineOutTopAreaListener, UserYumsInjector, RegistrationListener, DataCallback, HiltInjectorF,
        SectionListener, OnSettingsListenerRegistrar, ItemPickListener, TaskCallback, PhotoDetailListener,
        OnPhotoListenerRegistrar, ItemCallback, PushSettingsInjector, RestaurantPhotosListener,
        OnBindingListenerRegistrar, ReviewsFragmentListener, BranchFragmentInjector, SortFilterCallback,
        UserFavoritesListener, ResultListenerHost, OnFollowingListenerRegistrar, UserPhotosListener,
        FragmentInjector2, FragmentInjectable, app.content.ContentInjector, app.content.ContentEntryPoint,
        app.content.ContentListInjector, app.content.ContentPageInjector, app.extras.ExtraFragmentInjector, qq.c_2,
        uq.a_2.b_2, xq.a_2 {}
