/*
 * Builds the application's object graph by hand, starting from the context that the Builder
 * supplies. Four caches (session store, Retrofit, data sources, scheduler provider) and the feed
 * repository are created once, on first demand, under the component's lock. Every other provider
 * method builds a fresh object over those caches on each call. Retrofit is the hub: most APIs and
 * repositories are made from it, and its first construction also creates the session store. Hilt
 * reaches the nested scopes through the builder methods: RetainedComponent builds ActivityScope,
 * which builds FragmentScope, and serviceComponentBuilder builds ServiceScope. View models come
 * from a map that ViewModelScope fills anew on each request.
 */
package app.di2;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.prinelio.app.prinelioApplication;
import com.prinelio.app.services.IntercomHashService;
import com.prinelio.app.views.activities.LocationAwareBaseActivity;
import com.prinelio.app.views.activities.LocationAwareBaseActivityInjector;
import com.prinelio.app.views.activities.MainActivity;
import com.prinelio.app.views.activities.MainActivityInjector;
import com.prinelio.app.views.activities.MainActivityMembersInjector;
import com.prinelio.app.views.activities.WalkthroughActivity;
import com.prinelio.app.views.activities.WalkthroughInjector;

import app.analytics.AnalyticsFactory;
import app.dialog.ActionFragment;
import app.dialog.ActionFragmentInjector;
import app.groups.GroupsDialogInjector;
import app.groups.GroupsWalkthroughDialog;
import app.groups.StartGroupOrderDialog;
import app.analytics.SessionStore;
import app.config.source.ApiModule;
import app.config.source.MoshiProvider;
import app.config.source.ProfileService;
import app.config.source.SocialApi;
import app.di.endpoint.EndpointManagerModule;
import app.di3.ApiServicesModule;
import app.di3.NetworkModule;
import app.di3.PreferencesProvider;
import app.di5.DataSourceModule;
import app.di5.DataSources;
import app.schedulers.SchedulerProvider;
import app.user.UserInfoTask;
import app.user.session.LocationSaver;
import app.user.session.RecentLocationsPruner;
import app.address.edit.EditAddressFragment;
import app.features.FeatureFlagUseCase;
import app.location.search.LocationPresenterImpl;
import app.location.search.LocationSearchBindings;
import app.location.search.LocationSearchFragment;
import app.location.search.LocationSearchInjector;
import app.map.MapFragment;
import app.presenter.LocationPresenter;
import app.presenter.AddressSelectionView;
import app.fragments.ChangeLocationFragment;
import app.fragments.ListenerInjector3;
import app.providers.RecentLocationsProvider;
import app.providers.UserAddressListProvider;
import app.zones.LocateMePresenterImpl;
import app.zones.ZonePickerBinder;
import app.zones.ZonePickerFragment;
import app.zones.ZonePickerInjector;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.changeLocation.ChangeLocationInjector;
import com.prinelio.app.changeLocation.ChangeLocationSetters;
import com.prinelio.app.changeLocation.SearchAddressPlacesActivity;
import com.prinelio.app.changeLocation.SearchAddressPlacesInjector;
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity;
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivityInjector;
import config.RemoteConfigSource;
import addaddress.AddAddressLocationState;
import addaddress.AddAddressLocationViewModel;
import addaddress.AddAddressState;
import addaddress.AddAddressViewModel;
import address.AddressRepositoryImpl;
import app.address.edit.EditAddressState;
import app.address.edit.EditAddressViewModel;
import app.address.usecase.AddAddressUseCase;
import app.address.usecase.UpdateAddressUseCase;
import app.map.MapState;
import app.map.MapViewModel;
import app.providers.UserInfoProvider;
import app.user.addresses.UserRepositoryImpl;
import app.useraddress.UserAddressApiSource;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.prinelio.app.changeLocation.ChangeLocationViewModel;
import com.prinelio.app.changeLocation.SearchLocationState;
import com.prinelio.app.layers.presentation.features.locationv2.LocationState;
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel;
import app.auth.AuthModule;
import app.auth.AuthRepository;
import app.cards.CardDataModule;
import app.fragments.DataCallback;
import app.fragments.DataManagerInjector;
import app.fragments.LoginFragment;
import app.fragments.PresenterInjector3;
import app.fragments.RegistrationFragment;
import app.fragments.RegistrationListener;
import app.presenter.LoginPresenter;
import app.presenter.RegisterPresenter;
import app.user.session.AuthRefresh;
import app.user.session.EmailLogin;
import app.user.session.GuestSessionProvider;
import app.user.session.SocialNetworkSignIn;
import app.user.session.SocialNetworkSignUp;
import app.domain.employer.CheckValueMealLocationUseCase;
import app.domain.employer.ReferEmployerUseCase;
import app.domain.employer.RegisterCompanyUseCase;
import app.fragments.AddressListFragment2;
import app.fragments.FragmentInjectable;
import app.fragments.ItemListener;
import app.fragments.ListenerInjector2;
import app.fragments.NotificationSettingsFragment;
import app.fragments.PushNotificationsSettingsFragment;
import app.fragments.PushSettingsInjector;
import app.mapping.UserProfileModule;
import app.parsing.GetJsonFromRemoteConfigUseCase;
import app.presenter.AddressPresenter;
import app.referral.GetReferralLinkUseCase;
import app.referral.ShareReferralUseCase;
import app.di4.UserRemoteDataSourceImpl;
import app.analytics.PrinelioEventLogger;
import app.cards.CardRepository;
import app.di2.FcmTokenProvider;
import app.order.UserProfileCall;
import app.basket.BasketAddressEditor;
import app.basket.BasketCallable;
import app.basket.BasketDetailsByDeliveryFunction;
import app.basket.BasketDetailsCallable;
import app.basket.BasketDetailsFetcher;
import app.basket.BasketDetailsWalletFunction;
import app.basket.BasketItemsLoader;
import app.basket.GroupSummaryByUuidFunction;
import app.basket.OrderUserLoader;
import app.basket.PromoCodeBasketLoader;
import app.basket.UpdatePaymentSender;
import app.basket.di.BasketRepository;
import app.placeorder.PlaceOrderState;
import app.placeorder.PlaceOrderViewModel;
import app.promo.PromoBasketViewModel;
import app.promo.PromoCodeFragment;
import app.promo.PromoCodeFragmentV2MvRx;
import app.promo.PromoState;
import basket2.PromoShortfallCalculator;
import basket2.PromoThresholdChecker;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragment;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragmentInjector;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutMembersInjector;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutPresenter;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutScreenInjector;
import com.prinelio.app.layers.presentation.features.checkout.SelectCreditCardBottomFragment;
import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivity;
import com.prinelio.app.layers.presentation.features.checkout.topup_done.TopUpDoneActivityInjector;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityComponent;
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2;
import com.prinelio.app.layers.presentation.features.wallet.WalletState;
import com.prinelio.app.layers.presentation.features.wallet.WalletTopUpViewModel;
import payments.TopUpWalletUseCase;
import app.user.UserListTask;
import app.util2.RtlChecker;
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameActivity;
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameEntryPoint;
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNameInjector;
import com.prinelio.app.layers.presentation.features.auth.guestName.GuestNamePresenter;
import com.prinelio.app.layers.presentation.features.companyregistration.BusinessDetailsFragmentInjector;
import com.prinelio.app.layers.presentation.features.companyregistration.BusinessIntroductionFragment;
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyMapFragment;
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivity;
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationActivityInjector;
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationSheet;
import com.prinelio.app.layers.presentation.features.companyregistration.ContactFragmentInjector;
import com.prinelio.app.layers.presentation.features.companyregistration.OwnerDetailsFragmentInjector;
import com.prinelio.app.layers.presentation.features.companyregistration.RegisterToCompanyFragment;
import com.prinelio.app.layers.presentation.features.companyregistration.RegistrationStepFragmentInjector;
import com.prinelio.app.layers.presentation.features.companyregistration.TermsFragment;
import com.prinelio.app.layers.presentation.features.companyregistration.TermsFragmentInjector;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingActivity;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingActivityInjector;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingFragment;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnBoardingFragmentInjector;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateOnboardingViewModel;
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState;
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralActivity;
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralActivityInjector;
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralFragment;
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralFragmentInjector;
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity;
import com.prinelio.app.layers.presentation.features.referral.ReferralActivityInjector;
import com.prinelio.app.layers.presentation.features.referral.ReferralDialogInjector;
import com.prinelio.app.layers.presentation.features.referral.ReferralFragment;
import com.prinelio.app.layers.presentation.features.referral.ReferralFragmentInjector;
import com.prinelio.app.layers.presentation.features.referral.ReferralState;
import com.prinelio.app.layers.presentation.features.referral.ReferralTermsDialog;
import com.prinelio.app.layers.presentation.features.referral.ReferralViewModel;
import com.prinelio.app.layers.presentation.features.settings.SettingsActivity;
import com.prinelio.app.layers.presentation.features.settings.ChangeLanguageSheet;
import com.prinelio.app.layers.presentation.features.settings.SettingsActivityInjector;
import com.prinelio.app.layers.presentation.features.settings.SettingsFragmentInjector;
import com.prinelio.app.layers.presentation.features.settings.SettingsFragment;
import com.prinelio.app.layers.presentation.features.settings.SettingsFragmentHelper;
import com.prinelio.app.layers.presentation.features.settings.SettingsMainFragmentInjector;
import com.prinelio.app.layers.presentation.features.settings.SettingsPresenter;
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity;
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivityInjector;
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsState;
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsViewModel;
import com.prinelio.app.modules.changemail.ChangeEmailActivity;
import com.prinelio.app.modules.changemail.ChangeEmailInjector;
import com.prinelio.app.modules.changemail.ChangeEmailPresenter;
import com.prinelio.app.modules.photos.slider.PhotoSliderActivity;
import com.prinelio.app.modules.photos.slider.PhotoSliderInjector;
import com.prinelio.app.views.activities.AddressActivity;
import com.prinelio.app.views.activities.ChangePasswordActivity;
import com.prinelio.app.views.activities.ChangePasswordActivityInjector;
import com.prinelio.app.views.activities.ChangePasswordMembersInjector;
import com.prinelio.app.views.activities.EditProfileActivity;
import com.prinelio.app.views.activities.EditProfileInjector;
import com.prinelio.app.views.activities.ForgotPasswordActivity;
import com.prinelio.app.views.activities.WebViewActivity;
import com.prinelio.app.views.activities.WebViewInjector;
import app.presenter.ChangePasswordPresenter;
import com.prinelio.app.views.activities.ForgotPasswordActivityInjector;
import com.prinelio.app.views.activities.ForgotPasswordActivityMembersInjector;
import app.presenter.PhoneVerificationPresenterImpl;
import com.prinelio.app.views.activities.AddressActivityInjector;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.app.views.activities.login.LoginInjector;
import com.prinelio.app.views.activities.login.LoginState;
import com.prinelio.app.views.activities.login.LoginViewModel;
import corporate.GetUserCorporateData;
import editprofile.ComponentFragmentInjector;
import editprofile.EditProfileFragment;
import editprofile.EditProfileState;
import editprofile.EditProfileViewModel;
import editprofile.PhotoUploadSheet;
import employer.api.EmployerApi;
import employer.refer.ReferEmployerViewModel;
import app.ui.referemployer.ReferEmployerState;
import orders.data.OrderDataModule;
import payments.AddCardUseCase;
import payments.DeleteCardUseCase;
import payments.GetCreditCardUseCase;
import payments.GetCreditCardsUseCase;
import payments.SetDefaultCardUseCase;
import payments.VerifyCardTransactionUseCase;
import profile.UserProfileRepository;
import yc.RemoteModule;
import domain2.LocateMeUseCase;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The application's component, written by hand in the place of the one Hilt generates. It creates
 * the program's classes for each injection through the modules that provide them, keeps one
 * instance of each application-wide object, and builds the retained and activity components that
 * the Hilt base classes ask for. A part adds its injection as one more injector interface on the
 * component that injects it, with its inject method.
 */
public final class BasketBinder extends BaseReceiverComponent implements GeneratedComponent, ApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        CreateMavericksViewModelComponent {

    /**
     * The application context, read from the module once at construction. It feeds the
     * preferences, the session store, the OkHttp client, and the checkers and preference use cases
     * that need a Context.
     */
    private final Context context;
    /**
     * This field and the three below stay null until their synchronized accessor first runs. After
     * that they hold the component's only instance. Code here reads them only through those
     * accessors, so the first use can happen on any thread.
     */
    private SessionStore sessionStore;
    private Retrofit retrofit;
    private DataSources dataSources;
    private SchedulerProvider schedulerProvider;

    /**
     * The constructor is private, so the Builder is the only way in. The module's context is read
     * here once and never replaced.
     */
    private BasketBinder(ApplicationContextModule contextModule) {
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the context module until build. contextModule must be called first, because build
     * passes whatever it holds straight to the constructor.
     */
    public static final class Builder {
        private ApplicationContextModule contextModule;

        public Builder contextModule(ApplicationContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public BasketBinder build() {
            return new BasketBinder(contextModule);
        }
    }

    /**
     * Not cached here: each call asks PreferencesProvider again for the base preferences of the
     * stored context. Any caching is up to that provider.
     */
    public SharedPreferences sharedPreferences() {
        return PreferencesProvider.INSTANCE.getBasePreferences(context);
    }

    /**
     * Built on the first call from a new AnalyticsFactory and the context, then returned to every
     * caller. The Retrofit client, the application and all the sign-in helpers receive this same
     * instance.
     */
    public synchronized SessionStore sessionStore() {
        if (sessionStore == null) {
            sessionStore = app.analytics.SessionStoreFactory.create(new AnalyticsFactory(), context);
        }
        return sessionStore;
    }

    /**
     * Creates the one Retrofit instance on the first call. All synchronized methods of this
     * component lock the same object, and Java locks are reentrant, so the nested calls to
     * sharedPreferences and sessionStore do not block this thread. The field is assigned only
     * after both the client and Retrofit are built, so if construction throws, the next call
     * starts again from scratch.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            NetworkModule networkModule = new NetworkModule();
            // The auth API is passed as a lambda rather than built now, so it is created only when
            // the client invokes it. Once the field below is set, that inner retrofit() returns
            // the cached instance instead of building a second one. The session store goes into a
            // repository for the analytics interceptor, which is why the first Retrofit build also
            // creates the session store.
            OkHttpClient okHttpClient = networkModule.provideOkHttpClient(context,
                    () -> ApiServicesModule.INSTANCE.provideAuthApi(retrofit()), sharedPreferences(),
                    ModuleProvider.provideRepository(new AnalyticsInterceptorFactory(), sessionStore()));
            // Retrofit combines the shared Moshi instance, the client above, and an endpoint
            // manager from a fresh EndpointManagerModule.
            retrofit = networkModule.provideRetrofit(MoshiProvider.INSTANCE.provideMoshi(), okHttpClient,
                    app.di.endpoint.EndpointManagerProvider.provideEndpointManager(new EndpointManagerModule()));
        }
        return retrofit;
    }

    /**
     * Built anew on each call from a fresh ApiModule over the shared Retrofit. It is the most used
     * API here, feeding presenters, sign-in helpers and field setters.
     */
    public SocialApi socialApi() {
        return new ApiModule().provideSocialApi(retrofit());
    }

    /**
     * Follows the same pattern for the profile service. dataSources, the address presenters and
     * the services read through it.
     */
    public ProfileService profileService() {
        return new ApiModule().provideProfileService(retrofit());
    }

    /**
     * The first call combines a new local source and a remote source over profileService into the
     * shared DataSources. Because profileService needs Retrofit, this first call also triggers the
     * Retrofit build if it has not happened yet.
     */
    public synchronized DataSources dataSources() {
        if (dataSources == null) {
            DataSourceModule module = new DataSourceModule();
            dataSources = module.createRepository(module.createLocalDataSource(),
                    module.createRemoteDataSource(profileService()));
        }
        return dataSources;
    }

    /**
     * One scheduler provider for the whole graph, taken from a NetworkModule's provideLocalStorage
     * on the first call. Nearly every presenter and view model here gets this instance;
     * FolderViewModel instead gets its own DefaultSchedulerProvider.
     */
    public synchronized SchedulerProvider schedulerProvider() {
        if (schedulerProvider == null) {
            schedulerProvider = new NetworkModule().provideLocalStorage();
        }
        return schedulerProvider;
    }

    /**
     * Each call chains a new RemoteModule: the common API over Retrofit, then a remote source,
     * then a repository typed EmployerApi. ViewModelScope builds one per map and shares it among
     * the employer and campaign view models.
     */
    public EmployerApi employerApi() {
        RemoteModule module = new RemoteModule();
        return module.provideRepository(module.provideRemoteDataSource(new ApiModule().provideCommonApi(retrofit())));
    }

    /**
     * One ItemSource instance drives both steps: DataMapper wraps the order service, and
     * ResultMapper turns that into the repository. Each call returns a new repository.
     */
    public orderfeedback.OrderFeedbackRepository orderFeedbackRepository() {
        app.mappers.ItemSource module = new app.mappers.ItemSource();
        return app.mappers.ResultMapper.map(module, app.mappers.DataMapper.map(module, new ApiModule().provideOrderService(retrofit())));
    }

    /**
     * The user API goes into a UserRemoteDataSourceImpl that GetUserCorporateData reads. Corporate
     * onboarding and settings each get a new one.
     */
    public GetUserCorporateData getUserCorporateData() {
        return new GetUserCorporateData(new UserRemoteDataSourceImpl(ApiServicesModule.INSTANCE.provideUserApi(retrofit())));
    }

    /**
     * Two different types share the name BasketRepository. This one belongs to app.basket.di, sits
     * over a BasketServiceImpl, and feeds the basket loaders. Each call makes a new instance, so
     * callers that want several loaders on one repository keep it in a local variable first.
     */
    public app.basket.di.BasketRepository basketRepository() {
        return new app.basket.di.BasketRepositoryImpl(new basket.remote.BasketServiceImpl(new ApiModule().provideBasketApi(retrofit())));
    }

    /**
     * This is the basket package's repository. Retrofit's create builds the BasketApi directly
     * here instead of going through ApiModule, and BasketModule then wraps it in a remote source
     * and a repository.
     */
    public basket.BasketRepository basketItemsRepository() {
        basket.remote2.BasketModule module = new basket.remote2.BasketModule();
        return module.createBasketRepository(module.createRemoteDataSource(retrofit().create(basket.api.BasketApi.class)));
    }

    /**
     * Combines a preferences-backed local source and a social-API remote source through one
     * AppDataModule. The compact basket fetchers and the group basket fragment read configuration
     * through it.
     */
    public app.di.ConfigurationDataSource configurationDataSource() {
        app.di.AppDataModule module = new app.di.AppDataModule();
        return app.di.RepositoryProviderFactory.provideRepository(module,
                app.di.PreferencesProviderFactory.provideLocalDataSource(module, sharedPreferences()),
                app.di.ApiProviderFactory.provideRemoteDataSource(module, socialApi()));
    }

    /**
     * Combines a config store over the AuthApi with a preferences store, both built from one
     * AuthModule. The sign-in screens build one per injection and share it across their helpers.
     */
    public AuthRepository authRepository() {
        AuthModule module = new AuthModule();
        return app.auth.CombinedStoreFactory.provideCombinedStore(module,
                app.auth.ConfigStoreFactory.provideConfigStore(module, new ApiModule().provideAuthApi(retrofit())),
                app.auth.PreferencesStoreFactory.providePreferencesStore(module, sharedPreferences()));
    }

    /**
     * Combines a local source with a payment-card remote source. ViewModelScope and checkout each
     * build one and share it across all their card use cases.
     */
    public CardRepository cardRepository() {
        CardDataModule module = new CardDataModule();
        return module.createRepository(module.createLocalSource(),
                module.createRemoteSource(new ApiModule().providePaymentCardService(retrofit())));
    }

    /**
     * Sets the application's two fields: the social API through setLocalConfig, and the shared
     * session store through setRemoteConfig.
     */
    @Override
    public void inject(prinelioApplication application) {
        ApplicationFieldSetter.setLocalConfig(application, socialApi());
        ApplicationFieldSetter.setRemoteConfig(application, sessionStore());
    }

    /**
     * The method reference serves as the builder: each build gives a new RetainedComponent with
     * its own retained lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return RetainedComponent::new;
    }

    /** Hilt's fix of Fragment.getContext stays on. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder. The service passed in is not kept, since ServiceScope
        // sets fields only on the service its inject methods receive.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new ServiceScope();
            }
        };
    }

    /**
     * Shared by ChangeLocationActivity and ChangeLocationFragment. Each call builds a fresh
     * presenter for the given view, with new location, address and feature-flag helpers over the
     * cached data sources and schedulers.
     */
    private LocationPresenter locationPresenter(AddressSelectionView view) {
        return new LocationPresenter(view, new LocationSaver(sharedPreferences(), dataSources()),
                new LocateMeUseCase(socialApi()), new UserAddressListProvider(dataSources()),
                new RecentLocationsProvider(dataSources()), new FeatureFlagUseCase(new RemoteConfigSource()),
                schedulerProvider());
    }

    /**
     * Each request gets a new ViewModelScope, and each call of its getViewModelFactories builds a
     * new map.
     */
    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
        return ViewModelScope::new;
    }

    /**
     * Creates the view models that HiltMavericksViewModelFactory asks for, by their class; a part
     * adds its view models here.
     */
    final class ViewModelScope extends BaseFragmentComponent {
        /**
         * Builds the class-to-factory map from scratch on every call. Objects made before a put
         * (locateMe, addresses, employers, cards, trackedOrders, feedback, baskets) are captured
         * by the lambdas and shared by every view model that this one map creates. Objects made
         * inside a lambda are new for each view model. Keys are Class objects, so two classes with
         * the same simple name, such as the two LocationViewModel classes, stay separate entries.
         * Putting one class twice would keep only the later factory.
         */
        @Override
        public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
            Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> factories = new HashMap<>();
            LocateMeUseCase locateMe = new LocateMeUseCase(socialApi());
            AddressRepositoryImpl addresses = new AddressRepositoryImpl(new UserAddressApiSource(profileService()));
            // Each factory takes the state that Mavericks hands it and returns a view model. The
            // cast fixes the lambda's type to an AssistedViewModelFactory of that view model and
            // state, so it fits the map's wildcard value type.
            factories.put(ChangeLocationViewModel.class, (AssistedViewModelFactory<ChangeLocationViewModel, SearchLocationState>)
                    state -> new ChangeLocationViewModel(state, locateMe, new UserInfoProvider(dataSources()),
                            new UserAddressListProvider(dataSources()), schedulerProvider(),
                            new LocationSaver(sharedPreferences(), dataSources()), new RemoteConfigSource()));
            // This is the locationv2 LocationViewModel; location.presentation's class of the same
            // simple name is a separate key below. It gets two RemoteConfigSource objects, one
            // passed directly and one inside the feature-flag use case.
            factories.put(LocationViewModel.class, (AssistedViewModelFactory<LocationViewModel, LocationState>)
                    state -> new LocationViewModel(state, new RemoteConfigSource(), new FeatureFlagUseCase(new RemoteConfigSource())));
            factories.put(MapViewModel.class, (AssistedViewModelFactory<MapViewModel, MapState>)
                    state -> new MapViewModel(state, addresses));
            factories.put(AddAddressLocationViewModel.class, (AssistedViewModelFactory<AddAddressLocationViewModel, AddAddressLocationState>)
                    state -> new AddAddressLocationViewModel(state, new UserRepositoryImpl()));
            factories.put(AddAddressViewModel.class, (AssistedViewModelFactory<AddAddressViewModel, AddAddressState>)
                    state -> new AddAddressViewModel(state, dataSources(), locateMe, new AddAddressUseCase(addresses)));
            factories.put(EditAddressViewModel.class, (AssistedViewModelFactory<EditAddressViewModel, EditAddressState>)
                    state -> new EditAddressViewModel(state, locateMe, new UpdateAddressUseCase(addresses)));
            // Built once per map. The location, corporate, employer-referral and campaign view
            // models share employers, and the card-management and wallet view models share cards.
            EmployerApi employers = employerApi();
            CardRepository cards = cardRepository();
            factories.put(location.presentation.LocationViewModel.class,
                    (AssistedViewModelFactory<location.presentation.LocationViewModel, location.state.LocationState>)
                    state -> new location.presentation.LocationViewModel(state, new CheckValueMealLocationUseCase(employers),
                            new RegisterCompanyUseCase(employers), schedulerProvider()));
            factories.put(CorporateOnboardingViewModel.class, (AssistedViewModelFactory<CorporateOnboardingViewModel, CorporateState>)
                    state -> new CorporateOnboardingViewModel(state, new GetJsonFromRemoteConfigUseCase(),
                            getUserCorporateData(), new CheckValueMealLocationUseCase(employers), schedulerProvider(),
                            new RemoteConfigSource(), new PrinelioEventLogger(), new RtlChecker(context)));
            factories.put(ReferEmployerViewModel.class, (AssistedViewModelFactory<ReferEmployerViewModel, ReferEmployerState>)
                    state -> new ReferEmployerViewModel(state, schedulerProvider(), new ReferEmployerUseCase(employers)));
            // Uses two separate RepositoryModule instances: one provides the analytics tracker for
            // sharing, the other the order repository for the referral link, over the order API
            // from ApiServicesModule.
            factories.put(ReferralViewModel.class, (AssistedViewModelFactory<ReferralViewModel, ReferralState>)
                    state -> new ReferralViewModel(state, schedulerProvider(),
                            new ShareReferralUseCase(new app.di3.RepositoryModule().provideAnalyticsTracker()),
                            new GetReferralLinkUseCase(new app.di3.RepositoryModule().provideOrderRepository(ApiServicesModule.INSTANCE.provideOrderApi(retrofit())))));
            factories.put(EditProfileViewModel.class, (AssistedViewModelFactory<EditProfileViewModel, EditProfileState>)
                    state -> new EditProfileViewModel(state, new UserProfileCall(dataSources()),
                            new UserProfileRepository(app.mapping.ToEntityMapper.map(new UserProfileModule(),
                                    app.mapping.ToDomainMapper.map(new UserProfileModule(), profileService()))), schedulerProvider()));
            // The campaign activation screen's view model (its user profile load and campaign registration).
            factories.put(app.profile.UserProfileViewModel.class, (AssistedViewModelFactory<app.profile.UserProfileViewModel, app.campaign.CampaignActivationState>)
                    state -> new app.profile.UserProfileViewModel(state, schedulerProvider(),
                            new app.domain.profile.GetUserProfileUseCase(new UserProfileCall(dataSources())),
                            new app.domain.employer.RegisterInCampaignUseCase(employers)));
            // All seven card use cases wrap this map's one cards repository, so listing,
            // defaulting, deleting, adding and verifying act on one repository object.
            factories.put(ManageCardsViewModel.class, (AssistedViewModelFactory<ManageCardsViewModel, ManageCardsState>)
                    state -> new ManageCardsViewModel(state, new UserListTask(dataSources()), new GetCreditCardsUseCase(cards),
                            new GetCreditCardUseCase(cards), new SetDefaultCardUseCase(cards), new DeleteCardUseCase(cards),
                            new AddCardUseCase(cards), new VerifyCardTransactionUseCase(cards), schedulerProvider()));
            // Login's order repository is built inside the lambda from a fresh pair of
            // OrderDataModule instances, so each login view model has its own.
            factories.put(LoginViewModel.class, (AssistedViewModelFactory<LoginViewModel, LoginState>)
                    state -> new LoginViewModel(state, new UserProfileCall(dataSources()), new UserInfoTask(dataSources()),
                            new OrderDataModule().createOrderRepository(new OrderDataModule().createRemoteDataSource(
                                    new ApiModule().provideOrderService(retrofit()))), sharedPreferences(), schedulerProvider()));
            factories.put(com.prinelio.app.layers.presentation.features.order.share.SharedOrderViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.order.share.SharedOrderViewModel, com.prinelio.app.layers.presentation.features.order.share.SharedOrderState>)
                    state -> new com.prinelio.app.layers.presentation.features.order.share.SharedOrderViewModel(state, new UserListTask(dataSources()),
                            new app.user.UserFlagTask(dataSources()), new app.order.SharedOrderFunction(
                                    new OrderDataModule().createOrderRepository(new OrderDataModule().createRemoteDataSource(
                                            new ApiModule().provideOrderService(retrofit())))), schedulerProvider()));
            // basketRepository() is called three times here, so the status callable, the
            // order-to-basket function and the view model each hold a separate repository
            // instance.
            factories.put(app.reorder.ReorderViewModel.class, (AssistedViewModelFactory<app.reorder.ReorderViewModel, app.reorder.ReorderState>)
                    state -> new app.reorder.ReorderViewModel(state,
                            new app.basket.BasketStatusCallable(basketRepository(), new app.user.addresses.UserRepositoryImpl()),
                            new app.order.OrderToBasketFunction(dataSources(), basketRepository()), basketRepository()));
            // The unavailable-items use case reads orders through OrderRepositoryImpl on the order
            // API, while OrderBasketUseCase uses the basket package's repository.
            factories.put(presentation.UnavailableItemsViewModel.class, (AssistedViewModelFactory<presentation.UnavailableItemsViewModel, app.basket.unavailable.ItemUnAvailableState>)
                    state -> new presentation.UnavailableItemsViewModel(state,
                            new app.referral.OrderUnavailableItemsUseCase(new order.OrderRepositoryImpl(ApiServicesModule.INSTANCE.provideOrderApi(retrofit()))),
                            new basket2.OrderBasketUseCase(basketItemsRepository()), new RemoteConfigSource(), schedulerProvider()));
            // A block lambda lets one ApiModule, one set of data-source modules and one baskets
            // repository be shared by the many loaders of a single search view model. A second
            // search view model builds its own set.
            factories.put(com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchViewModel, com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuState>)
                    state -> {
                        ApiModule api = new ApiModule();
                        restaurant.data.DataSourceModule restaurants = new restaurant.data.DataSourceModule();
                        app.di.provider.MenuDataSourceModule menus = new app.di.provider.MenuDataSourceModule();
                        app.basket.di.BasketRepository baskets = basketRepository();
                        return new com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchViewModel(state,
                                new restaurant.fetch.RestaurantLoader(restaurants.createRepository(restaurants.createLocalDataSource(),
                                        restaurants.createRemoteDataSource(api.provideRestaurantService(retrofit()),
                                                api.provideDineoutService(retrofit()), api.provideRestaurantService(retrofit())))),
                                new app.basket.BasketCompactFetcher(configurationDataSource(), baskets),
                                new app.basket.UserBasketStateLoader(baskets), new app.basket.BasketSummaryCreator(baskets),
                                new app.basket.edit.ToggleMenuItemLikeUseCase(dataSources(), app.di.provider.RepositoryProvider.provideRepository(menus,
                                        app.di.provider.ApiServiceProvider.provideApiService(menus, api.provideRestaurantService(retrofit())))),
                                new app.basket.BasketSummaryByItemLoader(baskets), new app.basket.BasketSummaryCallable(baskets, dataSources()),
                                new app.basket.GroupBasketSummaryFetcher(baskets), new app.basket.BasketItemUpdater(baskets),
                                new app.basket.JoinGroupBasketLoader(baskets), new UserInfoTask(dataSources()));
                    });
            factories.put(com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderViewModel, com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderState>)
                    state -> new com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderViewModel(state, schedulerProvider(),
                            new app.order.OrderCancelFunction(new OrderDataModule().createOrderRepository(
                                    new OrderDataModule().createRemoteDataSource(new ApiModule().provideOrderService(retrofit())))),
                            new PrinelioEventLogger()));
            // One order repository for this map, captured by the ZenlaVia, insufficient-fund and
            // order-tracking factories, so their view models and the address validator use the
            // same object.
            orders.data.OrderRepository trackedOrders = new OrderDataModule().createOrderRepository(
                    new OrderDataModule().createRemoteDataSource(new ApiModule().provideOrderService(retrofit())));
            factories.put(app.zenlavia.ZenlaViaViewModel.class, (AssistedViewModelFactory<app.zenlavia.ZenlaViaViewModel, app.zenlavia.ZenlaViaState>)
                    state -> new app.zenlavia.ZenlaViaViewModel(state, schedulerProvider(), trackedOrders,
                            new app.order.address.OrderAddressValidator(trackedOrders)));
            factories.put(insufficientfund.InsufficientFundViewModel.class, (AssistedViewModelFactory<insufficientfund.InsufficientFundViewModel, insufficientfund.InsufficientFundTrackingState>)
                    state -> new insufficientfund.InsufficientFundViewModel(state, schedulerProvider(), trackedOrders));
            factories.put(com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel, com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingState>)
                    state -> new com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel(state, schedulerProvider(),
                            new app.order.OrderDetailsFunction(trackedOrders), new app.order.TripDetailsFunction(trackedOrders),
                            new app.order.OrderStatusFunction(trackedOrders), dataSources(),
                            new app.basket.GroupBasketUsersLoader(basketRepository()), new app.order.DriverVisibility(),
                            sharedPreferences(), new FeatureFlagUseCase(new RemoteConfigSource()), new PrinelioEventLogger()));
            // One feedback repository, passed both into OrderFeedbackCall and directly to the view
            // model, so both see the same object.
            orderfeedback.OrderFeedbackRepository feedback = orderFeedbackRepository();
            factories.put(com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackViewModel, com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackState>)
                    state -> new com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackViewModel(state, schedulerProvider(),
                            new app.order.OrderFeedbackCall(feedback, dataSources()), feedback, error -> {
                                // The error handler is a Kotlin function type, so the Java lambda
                                // must return Unit.INSTANCE after logging.
                                logging.Logger.e(error);
                                return kotlin.Unit.INSTANCE;
                            }));
            factories.put(com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableViewModel.class, (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableViewModel, app.basket.unavailable.ItemUnAvailableState>)
                    state -> new com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableViewModel(state,
                            new LocationSaver(sharedPreferences(), dataSources()), new preferences.GetUserPrefUseCase(context),
                            new preferences.EditUserPrefUseCase(context)));
            // This BasketRepository is the app.basket.di one; the promo and place-order factories
            // share it.
            BasketRepository baskets = basketRepository();
            factories.put(PromoBasketViewModel.class, (AssistedViewModelFactory<PromoBasketViewModel, PromoState>)
                    state -> new PromoBasketViewModel(state, new PromoCodeBasketLoader(baskets), schedulerProvider()));
            // PlaceOrderViewModel shares locateMe and addresses with the address view models built
            // from the same map.
            factories.put(PlaceOrderViewModel.class, (AssistedViewModelFactory<PlaceOrderViewModel, PlaceOrderState>)
                    state -> new PlaceOrderViewModel(state, locateMe, new OrderUserLoader(baskets, dataSources()), addresses));
            factories.put(WalletTopUpViewModel.class, (AssistedViewModelFactory<WalletTopUpViewModel, WalletState>)
                    state -> new WalletTopUpViewModel(state, new GetCreditCardsUseCase(cards), schedulerProvider(),
                            new TopUpWalletUseCase(cards)));
            factories.put(app.myorders.MyOrdersViewModel.class, (AssistedViewModelFactory<app.myorders.MyOrdersViewModel, app.myorders.MyOrdersState>)
                    state -> new app.myorders.MyOrdersViewModel(state, new app.order.MyOrdersFunction(dataSources(),
                            new OrderDataModule().createOrderRepository(new OrderDataModule().createRemoteDataSource(
                                    new ApiModule().provideOrderService(retrofit())))), dataSources()));
            // Adds the home screen's factories to the same map, passing locateMe so that
            // DeliveryViewModel2 shares it too. Because this runs last, a home key equal to one
            // put above would replace that entry.
            putHomeViewModels(factories, locateMe);
            return factories;
        }
    }

    /**
     * The home screen's view models: the delivery feed and its addresses sheet, restaurant search
     * and autocomplete, folders, offers and special offers.
     */
    private void putHomeViewModels(Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> factories,
            LocateMeUseCase locateMe) {
        // deliveryRepository() builds a new repository per call. Taking it once here lets every
        // home view model created from this map share one.
        app.di.providers.DeliveryRepository delivery = deliveryRepository();
        // Each of the two section loaders gets its own ConnectivityChecker on the context. The
        // view model also receives dataSources both directly and inside several providers.
        factories.put(com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.DeliveryState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel(state,
                        new UserListTask(dataSources()), dataSources(), delivery,
                        new app.delivery.sections.DeliveryScreenSectionsLoader(new RemoteConfigSource(),
                                new app.parsing.GetJsonFromRemoteConfigUseCase(), new app.parsing.SectionsParser(),
                                new network.ConnectivityChecker(context)),
                        new app.delivery.sections.DynamicRestaurantsSectionLoader(new app.providers.RankedRestaurantsProvider(delivery),
                                new network.ConnectivityChecker(context)),
                        new app.delivery.sections.TagsSectionUseCase(delivery), new app.parsing.SocialValidationParser(),
                        new UserAddressListProvider(dataSources()), new app.providers.UserAddressProvider(dataSources()),
                        new app.providers.DeliveryLocationProvider(dataSources()),
                        new LocationSaver(sharedPreferences(), dataSources()), sharedPreferences(),
                        new RemoteConfigSource(), schedulerProvider()));
        factories.put(com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel2.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel2,
                        com.prinelio.app.layers.presentation.features.delivery.AddressState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.DeliveryViewModel2(state, dataSources(),
                        new UserAddressListProvider(dataSources()), locateMe,
                        new LocationSaver(sharedPreferences(), dataSources()), schedulerProvider(), new RemoteConfigSource()));
        // Restaurant search, autocomplete and item search each call restaurantRepository() inside
        // the lambda, so every such view model builds its own repository over new restaurant
        // service objects.
        factories.put(app.restaurants.search.SearchRestaurantsViewModel.class,
                (AssistedViewModelFactory<app.restaurants.search.SearchRestaurantsViewModel, app.restaurants.search.SearchRestaurantsState>)
                state -> new app.restaurants.search.SearchRestaurantsViewModel(state,
                        new app.restaurantsearch.RestaurantSearchFunction(restaurantRepository()),
                        new UserListTask(dataSources()), schedulerProvider()));
        factories.put(autocomplete.restaurants.AutoCompleteRestaurantsViewModel.class,
                (AssistedViewModelFactory<autocomplete.restaurants.AutoCompleteRestaurantsViewModel, autocomplete.restaurants.AutoCompleteRestaurantsState>)
                state -> new autocomplete.restaurants.AutoCompleteRestaurantsViewModel(state,
                        new app.restaurantsearch.RestaurantSearchV2Function(restaurantRepository()),
                        new UserListTask(dataSources()), schedulerProvider()));
        // Gets a new DefaultSchedulerProvider rather than the shared schedulerProvider(), and
        // searches on the map through this map's delivery repository.
        factories.put(com.prinelio.app.layers.presentation.features.delivery.folders.FolderViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.folders.FolderViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.folders.FolderState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.folders.FolderViewModel(state,
                        new UserListTask(dataSources()), new app.providers.RestaurantSearchOnMapProvider(delivery),
                        new app.parsing.SocialValidationParser(), sharedPreferences(),
                        new app.providers.UserAddressProvider(dataSources()),
                        new app.providers.DeliveryLocationProvider(dataSources()), new app.schedulers.DefaultSchedulerProvider()));
        factories.put(com.prinelio.app.layers.presentation.features.delivery.offers.OffersViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.offers.OffersViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.offers.OffersState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.offers.OffersViewModel(state, delivery,
                        new UserListTask(dataSources()), new app.parsing.SocialValidationParser(),
                        new app.providers.DeliveryLocationProvider(dataSources()),
                        new app.providers.UserAddressProvider(dataSources()), sharedPreferences(), schedulerProvider()));
        factories.put(com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsViewModel,
                        com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsState>)
                state -> new com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsViewModel(state, delivery,
                        new UserListTask(dataSources()), new app.parsing.SocialValidationParser(), schedulerProvider(),
                        sharedPreferences(), new LocationSaver(sharedPreferences(), dataSources()),
                        new app.providers.DeliveryLocationProvider(dataSources()),
                        new app.providers.UserAddressProvider(dataSources()), new RemoteConfigSource()));
        // PromoLoader wraps a basketRepository() made per view model, not the baskets local from
        // getViewModelFactories, which is out of reach here.
        factories.put(com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersViewModel(state,
                        new app.basket.PromoLoader(basketRepository()), new app.providers.RestaurantSearchOnMapProvider(delivery),
                        new UserListTask(dataSources()), new app.parsing.SocialValidationParser(), schedulerProvider()));
        factories.put(app.fragments2.SearchViewModel.class,
                (AssistedViewModelFactory<app.fragments2.SearchViewModel, app.fragments2.SearchItemsState>)
                state -> new app.fragments2.SearchViewModel(state,
                        new app.restaurantsearch.SearchItemsFunction(restaurantRepository()),
                        new UserListTask(dataSources()), schedulerProvider()));
        // The component-wide feed repository, shared by SoldeDor, tag restaurants and the filter
        // screen with every other user of this component.
        app.feed.repository.RecommendationRepository feed = recommendationRepository();
        factories.put(soldedor.SoldeDorViewModel.class,
                (AssistedViewModelFactory<soldedor.SoldeDorViewModel, soldedor.SoldeDorState>)
                state -> new soldedor.SoldeDorViewModel(state, new app.di3.RepositoryModule().provideDeviceModelProvider(),
                        new app.usecase.GetTagsUseCase(feed), schedulerProvider()));
        factories.put(com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagsRestaurantsState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsViewModel(state, delivery,
                        new app.usecase.GetTagsUseCase(feed), new UserListTask(dataSources()),
                        new app.parsing.SocialValidationParser(), new app.providers.UserAddressProvider(dataSources()),
                        sharedPreferences(), new app.providers.DeliveryLocationProvider(dataSources()), schedulerProvider()));
        // The dish-tag list that a delivery deep link opens.
        factories.put(com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsViewModel,
                        com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsState>)
                state -> new com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsViewModel(state, delivery,
                        new UserListTask(dataSources()), new app.parsing.SocialValidationParser(),
                        new app.providers.UserAddressProvider(dataSources()), sharedPreferences(),
                        new app.providers.DeliveryLocationProvider(dataSources()), schedulerProvider()));
        // GetFeedUseCase and the paging source wrap the same feed repository, so pages loaded
        // through either go through one object.
        factories.put(com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterViewModel,
                        com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterState>)
                state -> new com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterViewModel(state,
                        new app.usecase.GetFeedUseCase(feed), new FeatureFlagUseCase(new RemoteConfigSource()),
                        new PrinelioEventLogger(), new app.paging.RecommendedPageSource(feed)));
        // The sheet of restaurants like a branch that can't take the order.
        factories.put(com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants.SimilarRestaurantsViewModel.class,
                (AssistedViewModelFactory<com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants.SimilarRestaurantsViewModel,
                        com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants.SimilarRestaurantsState>)
                state -> new com.prinelio.app.layers.presentation.features.restaurant.similarRestaurants.SimilarRestaurantsViewModel(state,
                        delivery, new UserListTask(dataSources()), new PrinelioEventLogger(), schedulerProvider(), context));
    }

    /**
     * The feed repository (feed search, its pager and tracking, item-tag restaurants), on the
     * steering and discovery endpoints of DeliveryApi. One instance, so the page tokens its
     * tracker keeps are shared by every pager.
     */
    private app.feed.repository.RecommendationRepository recommendationRepository;

    /**
     * Built under the component lock on the first call from a FeedModule: a remote source over the
     * referral API, the shared scheduler provider, and the module's click-stream manager. Later
     * calls return the same instance.
     */
    public synchronized app.feed.repository.RecommendationRepository recommendationRepository() {
        if (recommendationRepository == null) {
            app.feed.data.FeedModule module = new app.feed.data.FeedModule();
            recommendationRepository = module.provideFeedRepository(
                    module.provideRemoteDataSource(ApiServicesModule.INSTANCE.provideReferralApi(retrofit())),
                    schedulerProvider(), module.provideClickStreamManager());
        }
        return recommendationRepository;
    }

    /** The delivery feed's repository, on the discovery API. */
    public app.di.providers.DeliveryRepository deliveryRepository() {
        // Each call makes a new repository: the factory wraps the discovery API in a session and
        // then a repository. putHomeViewModels, the deep-link presenter and the restaurant
        // presenter each take their own.
        app.di.providers.DeliveryRepositoryFactory factory = new app.di.providers.DeliveryRepositoryFactory();
        return app.di.providers.RepositoryProviderFactory.provideRepository(factory,
                app.di.providers.ServiceProviderFactory.provideSession(factory, new ApiModule().provideDiscoveryApi(retrofit())));
    }

    /** The dine-out lists' search service: item tags and restaurant search through the dine-out API. */
    public domain2.RestaurantSearchService restaurantSearchService() {
        // The item-tag store is made from a source over the dine-out service, both through one
        // ItemTagProvider. restaurantRepository() adds a new restaurant repository on each call.
        app.itemtag.ItemTagProvider tags = new app.itemtag.ItemTagProvider();
        return new domain2.RestaurantSearchService(app.itemtag.OrderStoreFactory.create(tags, app.itemtag.OrderSourceFactory.create(tags,
                new ApiModule().provideDineoutService(retrofit()))), restaurantRepository());
    }

    /** Restaurant search's repository: stored restaurants locally, the restaurant and dine-out APIs remotely. */
    public restaurant.data.RestaurantRepository restaurantRepository() {
        // One ApiModule supplies three services for the remote source: the restaurant service
        // first and third, and the dine-out service second. Each is a separate provide call over
        // the shared Retrofit.
        restaurant.data.DataSourceModule module = new restaurant.data.DataSourceModule();
        ApiModule api = new ApiModule();
        return module.createRepository(module.createLocalDataSource(),
                module.createRemoteDataSource(api.provideRestaurantService(retrofit()), api.provideDineoutService(retrofit()),
                        api.provideRestaurantService(retrofit())));
    }

    /** Injects one service. */
    final class ServiceScope extends BaseServiceComponent {
        /**
         * Fields are assigned directly on a service that already exists: the profile service and
         * the shared data sources here, the social API and configuration data source below.
         */
        @Override
        public void inject(IntercomHashService service) {
            service.userApiInterface = profileService();
            service.userRepository = dataSources();
        }

        @Override
        public void inject(com.prinelio.app.services.RegistrationIntentService service) {
            service.commonApiInterface = socialApi();
        }

        @Override
        public void inject(com.prinelio.app.services.ConfigurationApiService service) {
            service.configurationRepositoryImp = configurationDataSource();
        }
    }

    /** Lives as long as an activity across configuration changes. */
    final class RetainedComponent extends BaseComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        /**
         * Created once with this component and returned on every call, so everything asking this
         * retained component for its lifecycle gets the same object.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder. It keeps the activity given to activity() and
            // passes it to the ActivityScope it builds, so activity must be called before build.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // If activity() was never called, the scope is built with a null activity.
                    return new ActivityScope(activity);
                }
            };
        }
    }

    /**
     * Injects one activity, and builds the components of its fragments. No view model is created
     * through Hilt here, so the view-model factory holds no keys and hands every view model to the
     * default factory.
     */
    final class ActivityScope implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            LocationAwareBaseActivityInjector, MainActivityInjector, WalkthroughInjector,
            com.prinelio.app.layers.presentation.features.home.HomeActivityComponent,
            com.prinelio.app.views.activities.RestaurantListener,
            ChangeLocationInjector, SearchAddressPlacesInjector, LocationActivityInjector,
            LoginInjector, GuestNameEntryPoint, com.prinelio.app.layers.presentation.components.GuestLoginActivityEntryPoint,
            CompanyRegistrationActivityInjector, SettingsActivityInjector,
            ManageCardsActivityInjector, AddressActivityInjector, ChangeEmailInjector, PhotoSliderInjector,
            ReferralActivityInjector, CorporateOnBoardingActivityInjector, EmployerReferralActivityInjector,
            com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationActivityInjector,
            ForgotPasswordActivityInjector, EditProfileInjector, ChangePasswordActivityInjector, WebViewInjector,
            com.prinelio.app.views.activities.UserProfileInjector,
            com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivityComponent,
            com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableActivityInjector,
            com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsActivityComponent,
            com.prinelio.app.layers.presentation.features.basket.BasketActivityInjector, com.prinelio.app.layers.presentation.features.items.add.ItemDetailsInjector,
            com.prinelio.app.layers.presentation.features.items.edit.EditItemInjector, com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivityComponent,
            com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivityComponent,
            com.prinelio.app.views.activities.RestaurantBranchesActivityInjector,
            TopUpDoneActivityInjector, com.prinelio.app.layers.presentation.features.wallet.WalletTopUpActivityInjector, OrderTrackingActivityComponent,
            com.prinelio.app.layers.presentation.features.order.details.OrderDetailsActivityInjector,
            com.prinelio.app.layers.presentation.features.order.tracking.PaymentActivityComponent,
            com.prinelio.app.layers.presentation.features.search.SearchActivityInjector,
            com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivityInjector,
            com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivityInjector,
            com.prinelio.app.layers.presentation.features.delivery.offers.OffersActivityInjector,
            com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivityInjector,
            com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivityInjector,
            com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksActivityInjector,
            com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterActivityInjector,
            com.prinelio.app.views.activities.AddPhotoListener, com.prinelio.app.views.activities.AddReviewListener,
            com.prinelio.app.views.activities.RestaurantPhotoCardsActivityInjector, com.prinelio.app.views.activities.UserPhotoCardsActivityInjector,
            com.prinelio.app.views.activities.YumsPhotoCardsInjector2,
            com.prinelio.app.views.activities.SingleReviewActivityInjector,
            com.prinelio.app.views.activities.DiscoveryDineoutSortFilterActivityInjector,
            com.prinelio.app.views.activities.DiscoverySortFilterInjector,
            com.prinelio.app.views.activities.NotificationsActivityInjector,
            com.prinelio.app.views.activities.InputLocationMapsListener,
            com.prinelio.app.views.activities.MapsActivityInjector, com.prinelio.app.views.activities.ScannedMenuActivityInjector,
            com.prinelio.app.views.activities.ScannedMenuPagerActivityInjector, com.prinelio.app.views.activities.ItemsSearchActivityInjector {

        @Override
        public void onInputLocationMapsReady(com.prinelio.app.views.activities.InputLocationMapsActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.views.activities.NotificationsActivity activity) {
        }

        // The presenter gets the activity as its view plus a new restaurant repository, and the
        // field injector puts the presenter on the activity.
        @Override
        public void injectDiscoverySortFilter(com.prinelio.app.views.activities.DiscoverySortFilterActivity activity) {
            com.prinelio.app.views.activities.DiscoverySortFilterFieldInjector.setSortFilterDependency(activity,
                    new app.presenter.RestaurantSearchPresenter(activity, restaurantRepository()));
        }

        @Override
        public void inject(com.prinelio.app.views.activities.DiscoveryDineoutSortFilterActivity activity) {
            // Dine-out sort and filter gets the second search presenter, on a fresh
            // restaurantSearchService.
            com.prinelio.app.views.activities.DiscoveryDineoutSortFilterMembersInjector.injectPresenter(activity,
                    new app.presenter.RestaurantSearchPresenter2(activity, restaurantSearchService()));
        }
        // The activity this scope was built for, set once by the constructor.
        private final Activity activity;

        // The add-photo and add-review steppers have nothing injected; their steps are.
        @Override
        public void onAddPhotoReady(com.prinelio.app.views.activities.AddPhotoActivity activity) {
        }

        @Override
        public void onAddReviewReady(com.prinelio.app.views.activities.AddReviewActivity activity) {
        }

        // The photo cards of a restaurant, a review or a user, and a single review
        @Override
        public void inject(com.prinelio.app.views.activities.RestaurantPhotoCardsActivity activity) {
            // The activity gets the social API and a restaurant service. The two subclasses below
            // reuse this method for these base fields.
            com.prinelio.app.views.activities.RestaurantPhotoCardsMembersInjector.injectAnalytics(activity, socialApi());
            com.prinelio.app.views.activities.RestaurantPhotoCardsMembersInjector.injectDataSource(activity,
                    new ApiModule().provideRestaurantService(retrofit()));
        }

        @Override
        public void inject(com.prinelio.app.views.activities.UserPhotoCardsActivity activity) {
            // The cast selects the RestaurantPhotoCardsActivity overload. Without it, this call
            // would resolve to this same method and never end. The base fields go in first, then
            // the activity's own presenter.
            inject((com.prinelio.app.views.activities.RestaurantPhotoCardsActivity) activity);
            com.prinelio.app.views.activities.UserPhotoCardsMembersInjector.injectPresenter(activity,
                    new app.presenter.LightPhotoPresenter(activity, socialApi(), new ApiModule().provideRestaurantService(retrofit())));
        }

        @Override
        public void injectYumsPhotoCards(com.prinelio.app.views.activities.YumsPhotoCardsActivity activity) {
            // As above, the cast picks the restaurant photo-cards injection for the base fields
            // before the album presenter is set.
            inject((com.prinelio.app.views.activities.RestaurantPhotoCardsActivity) activity);
            com.prinelio.app.views.activities.YumsPhotoCardsInjector.inject(activity,
                    new app.presenter.AlbumPhotosPresenter(activity, socialApi(), new ApiModule().provideRestaurantService(retrofit())));
        }

        @Override
        public void inject(com.prinelio.app.views.activities.SingleReviewActivity activity) {
        }

        @Override
        public void injectHomeActivity(com.prinelio.app.layers.presentation.features.home.HomeActivity activity) {
            // The feedback repository goes into one OrderFeedbackCall with the shared data
            // sources. The presenter also gets a compact basket fetcher and the remote-config JSON
            // use case.
            orderfeedback.OrderFeedbackRepository feedback = orderFeedbackRepository();
            com.prinelio.app.layers.presentation.features.home.HomeActivityInjections.injectPresenter(activity,
                    new com.prinelio.app.layers.presentation.features.home.HomePresenter(activity,
                            new app.basket.BasketCompactFetcher(configurationDataSource(), basketRepository()),
                            schedulerProvider(), new app.order.OrderFeedbackCall(feedback, dataSources()),
                            new app.parsing.GetJsonFromRemoteConfigUseCase()));
        }

        // The home screen's activities (search, folder, special offers, tag restaurants, filtered
        // feed) have nothing injected; their view models come through the view-model map.
        @Override
        public void onRestaurantReady(com.prinelio.app.views.activities.RestaurantActivity activity) {
            // One basket repository is taken so that the presenter's many basket loaders share it.
            // The two GroupBasketSummaryFetcher arguments are separate objects over that
            // repository, and the delivery repository is built twice.
            app.basket.di.BasketRepository baskets = basketRepository();
            com.prinelio.app.views.activities.RestaurantInjector.inject(activity, new app.presenter.BasketPresenter2(activity,
                    new app.basket.BasketSummaryByItemLoader(baskets), new app.support.BranchLinkLoader(socialApi()),
                    new app.basket.BasketCompactFetcher(configurationDataSource(), baskets),
                    new app.basket.GroupBasketSummaryFetcher(baskets), new app.basket.GroupBasketCreator2(baskets, dataSources()),
                    new app.basket.BasketSummaryCreator(baskets), new app.basket.JoinGroupBasketLoader(baskets),
                    new app.basket.BasketCallable(baskets), new app.basket.PromoCodeBasketLoader(baskets),
                    new app.basket.GroupBasketSummaryFetcher(baskets), new app.basket.GroupSummaryLoader(baskets),
                    new app.basket.BasketByUuidFetcher(baskets), new app.providers.DeliveryLocationProvider(dataSources()),
                    dataSources(), new restaurant.fetch.CvmIneligibilityFetcher(restaurantRepository()), schedulerProvider(),
                    new app.basket.BasketItemUpdater(baskets), new app.basket.UserBasketStateLoader(baskets),
                    new domain2.LocateMeUseCase(socialApi()), new app.providers.LastOrdersByRestaurantProvider(deliveryRepository()),
                    new app.providers.RestaurantSearchProvider(deliveryRepository()), new ApiModule().provideRestaurantService(retrofit()),
                    new app.order.OrderToBasketFunction(dataSources(), baskets)));
        }

        @Override
        public void injectSearchActivity(com.prinelio.app.layers.presentation.features.search.SearchActivity activity) {
        }

        @Override
        public void injectFolderActivity(com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivity activity) {
        }

        @Override
        public void injectOffersActivity(com.prinelio.app.layers.presentation.features.delivery.offers.OffersActivity activity) {
        }

        @Override
        public void injectSpecialOffersActivity(com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivity activity) {
        }

        @Override
        public void injectTagRestaurantsActivity(com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivity activity) {
        }

        @Override
        public void injectTagsActivity(com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivity activity) {
        }

        /** The deep-link screen routes through its presenter, on the server's link resolver. */
        @Override
        public void inject(com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksActivity activity) {
            // Link resolving is a chain on one DeepLinkModule: ListItemMapper wraps the social
            // API, ReverseItemMapper wraps that, and DeepLinkResolver wraps the result. The
            // presenter also gets a new delivery repository.
            app.deeplinks.DeepLinkModule links = new app.deeplinks.DeepLinkModule();
            com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksInjection.injectPresenter(activity,
                    new com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksPresenter(activity,
                            new app.user.session.DeepLinkResolver(app.deeplinks.ReverseItemMapper.map(links,
                                    app.deeplinks.ListItemMapper.map(links, socialApi()))),
                            schedulerProvider(), deliveryRepository()));
        }

        @Override
        public void injectRestaurantsFilterActivity(com.prinelio.app.layers.presentation.features.restaurantsFilter.RestaurantsFilterActivity activity) {
        }

        @Override
        public void injectTopUpDoneActivity(TopUpDoneActivity activity) {
        }

        @Override
        public void injectWalletTopUpActivity(com.prinelio.app.layers.presentation.features.wallet.WalletTopUpActivity activity) {
        }

        @Override
        public void injectOrderTrackingActivity(OrderTrackingActivityV2 activity) {
        }

        @Override
        public void injectActivity(com.prinelio.app.layers.presentation.features.order.details.OrderDetailsActivity activity) {
        }

        @Override
        public void injectPaymentActivity(com.prinelio.app.layers.presentation.features.order.tracking.PaymentHolderActivity activity) {
        }

        // Called by the activity builder's build, with the activity that builder was given.
        ActivityScope(Activity activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call returns a new builder that holds the fragment until build. Each build
            // makes a new FragmentScope for that fragment.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentScope(fragment);
                }
            };
        }

        @Override
        public void inject(LocationAwareBaseActivity activity) {
        }

        @Override
        public void inject(MainActivity activity) {
            // dataSources and schedulerProvider are the component's cached instances. The pruner,
            // the UserInfoTask, the social API and the LocationSaver are built or fetched anew for
            // each activity.
            MainActivityMembersInjector.injectOrderRepository(activity, new RecentLocationsPruner());
            MainActivityMembersInjector.injectAreaRepository(activity, dataSources());
            MainActivityMembersInjector.injectZoneRepository(activity, new UserInfoTask(dataSources()));
            MainActivityMembersInjector.injectUserRepository(activity, socialApi());
            MainActivityMembersInjector.injectConfigRepository(activity, schedulerProvider());
            MainActivityMembersInjector.injectAddressRepository(activity,
                    new LocationSaver(sharedPreferences(), dataSources()));
        }

        @Override
        public void injectWalkthrough(WalkthroughActivity activity) {
        }

        @Override
        public void injectActivity(ChangeLocationActivity activity) {
            // The presenter gets this activity as its AddressSelectionView, so the activity must
            // implement that interface.
            ChangeLocationSetters.setViewModel(activity, new RemoteConfigSource());
            ChangeLocationSetters.setPresenter(activity, locationPresenter(activity));
        }

        @Override
        public void injectActivity(SearchAddressPlacesActivity activity) {
        }

        @Override
        public void injectLocationActivity(LocationActivity activity) {
        }

        @Override
        public void injectLogin(LoginActivity activity) {
        }

        @Override
        public void injectGuestNameActivity(GuestNameActivity activity) {
            GuestNameInjector.injectGuestNameDependency(activity, new GuestNamePresenter(activity));
        }

        /** The campaign activation screen and its pages have nothing injected; its view model comes through the map. */
        @Override
        public void inject(com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationActivity activity) {
        }

        /** The item screen's guest login sheet has nothing injected; its prompt fragment is. */
        @Override
        public void inject(com.prinelio.app.layers.presentation.components.GuestLoginSheetActivity activity) {
        }

        @Override
        public void injectCompanyRegistrationActivity(CompanyRegistrationActivity activity) {
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
        }

        @Override
        public void injectManageCardsActivity(ManageCardsActivity activity) {
        }

        @Override
        public void inject(AddressActivity activity) {
        }

        @Override
        public void injectChangeEmailActivity(ChangeEmailActivity activity) {
            // The presenter is assigned straight to the activity's field, with the profile service
            // behind it.
            activity.presenter = new ChangeEmailPresenter(activity, profileService());
        }

        @Override
        public void injectPhotoSliderActivity(PhotoSliderActivity activity) {
            activity.restaurantApiInterface = new ApiModule().provideRestaurantService(retrofit());
        }

        @Override
        public void injectReferralActivity(ReferralActivity activity) {
        }

        @Override
        public void inject(CorporateOnBoardingActivity activity) {
        }

        @Override
        public void injectEmployerReferralActivity(EmployerReferralActivity activity) {
        }

        @Override
        public void injectEditProfile(EditProfileActivity activity) {
        }

        @Override
        public void injectWebView(WebViewActivity activity) {
        }

        @Override
        public void injectUserProfile(com.prinelio.app.views.activities.UserProfileActivity activity) {
        }

        @Override
        public void inject(ChangePasswordActivity activity) {
            // These two screens each build their own AuthApi from a new ApiModule over the shared
            // Retrofit.
            ChangePasswordMembersInjector.injectPresenter(activity,
                    new ChangePasswordPresenter(activity, new ApiModule().provideAuthApi(retrofit())));
        }

        @Override
        public void injectForgotPassword(ForgotPasswordActivity activity) {
            ForgotPasswordActivityMembersInjector.injectPresenter(activity,
                    new PhoneVerificationPresenterImpl(activity, new ApiModule().provideAuthApi(retrofit())));
        }

        @Override
        public void injectActivity(com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivity activity) {
        }

        @Override
        public void injectItemUnavailableActivity(com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsActivity activity) {
        }

        @Override
        public void injectBasketActivity(com.prinelio.app.layers.presentation.features.basket.BasketActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity activity) {
            // One basket repository feeds all five basket loaders of the add-item presenter, so
            // they read and write through the same object.
            app.basket.di.BasketRepository repository = basketRepository();
            com.prinelio.app.layers.presentation.features.items.add.ItemDetailsPresenterBinder.bindPresenter(activity,
                    com.prinelio.app.layers.presentation.features.items.add.AddItemPresenterFactory.create(activity,
                            new app.basket.BasketCompactCallable(repository), new app.basket.UserBasketStateLoader(repository),
                            new app.basket.JoinGroupBasketLoader(repository),
                            new app.basket.GroupBasketSummaryLoader(configurationDataSource(), repository),
                            new app.basket.BasketCallable(repository), new UserInfoTask(dataSources()),
                            new ApiModule().provideRestaurantService(retrofit()),
                            new com.prinelio.datasource.local.model.ModelSaveMapper(), new app.model.LocalDataStore(),
                            new app.userinfo.UserInfoProviderImpl(), app.support.BasketExtrasMapperProvider.newInstance()));
        }

        @Override
        public void injectEditItemActivity(com.prinelio.app.layers.presentation.features.items.edit.EditItemActivity activity) {
            app.basket.di.BasketRepository repository = basketRepository();
            // EditItemUiModelMapper reads menus through a repository that MenuDataSourceModule
            // builds over the restaurant service. The extras update and the item updater share the
            // basket repository.
            app.di.provider.MenuDataSourceModule menus = new app.di.provider.MenuDataSourceModule();
            com.prinelio.app.layers.presentation.features.items.edit.EditItemPresenterInjector.injectPresenter(activity,
                    new com.prinelio.app.layers.presentation.features.items.edit.EditBasketItemPresenter(activity,
                            new app.basket.edit.EditItemUiModelMapper(app.di.provider.RepositoryProvider.provideRepository(menus,
                                    app.di.provider.ApiServiceProvider.provideApiService(menus, new ApiModule().provideRestaurantService(retrofit())))),
                            new app.basket.edit.UpdateItemExtrasUseCase(repository),
                            new app.basket.BasketItemUpdater2(repository), schedulerProvider()));
        }

        @Override
        public void injectPeopleActivity(com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivity activity) {
            // The people and order-people presenters differ in their loader: a summary fetcher
            // here and GroupBasketUsersLoader below, each on a new basket repository.
            com.prinelio.app.layers.presentation.features.group.peopleView.PeopleActivityInjections.injectPresenter(activity,
                    new com.prinelio.app.layers.presentation.features.group.peopleView.PeoplePresenter(activity, schedulerProvider(),
                            new app.basket.GroupBasketSummaryFetcher(basketRepository()), new UserInfoTask(dataSources())));
        }

        @Override
        public void injectOrderPeopleActivity(com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivity activity) {
            com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeopleActivityInjections.injectPresenter(activity,
                    new com.prinelio.app.layers.presentation.features.group.peopleView.order.OrderPeoplePresenter(activity, schedulerProvider(),
                            new app.basket.GroupBasketUsersLoader(basketRepository()), new UserInfoTask(dataSources())));
        }

        @Override
        public void inject(com.prinelio.app.views.activities.RestaurantBranchesActivity activity) {
            // The branch screen's presenter takes a BranchLinkLoader on the social API.
            com.prinelio.app.views.activities.RestaurantBranchesMembersInjector.injectPresenter(activity,
                    new app.presenter.AnalyticsPresenter(activity, new app.support.BranchLinkLoader(socialApi())));
        }

        // The map, scanned-menu and item-search screens inject no fields.
        @Override
        public void inject(com.prinelio.app.views.activities.MapsActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.views.activities.ScannedMenuActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.views.activities.ScannedMenuPagerActivity activity) {
        }

        @Override
        public void inject(com.prinelio.app.views.activities.ItemsSearchActivity activity) {
        }
    }

    /** Injects one fragment; a part adds its fragment injector here. */
    final class FragmentScope implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, ActionFragmentInjector, GroupsDialogInjector,
            app.groups.FragmentInjector, app.map.FragmentInjector, app.address.edit.FragmentInjector,
            ZonePickerInjector, LocationSearchInjector, app.fragments.ChangeLocationInjector,
            BusinessDetailsFragmentInjector, ContactFragmentInjector, RegistrationStepFragmentInjector,
            TermsFragmentInjector, OwnerDetailsFragmentInjector, SettingsMainFragmentInjector, PushSettingsInjector,
            FragmentInjectable, ItemListener, editprofile.FragmentInjector, ComponentFragmentInjector,
            ReferralDialogInjector, ReferralFragmentInjector, CorporateOnBoardingFragmentInjector,
            com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationFragmentInjector, com.prinelio.app.layers.presentation.features.campaignActivation.CampaignDialogInjector,
            EmployerReferralFragmentInjector, SettingsFragmentInjector, DataCallback, RegistrationListener,
            com.prinelio.app.layers.presentation.components.BottomSheetEntryPoint,
            com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackBottomSheetFragmentInjector, app.dialog.PlainFragmentInjector, app.dialog.BindingFragmentInjector,
            com.prinelio.app.layers.presentation.features.order.share.SharedOrderFragmentComponent,
            com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableFragmentInjector,
            com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsFragmentComponent,
            r9.ExpiryVerifyFragmentInjector, app.menu.contract.PresenterOwner, com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsSheetInjector,
            com.prinelio.app.layers.presentation.features.order.tracking.OrderStatusFragmentComponent, com.prinelio.app.layers.presentation.features.order.tracking.TrackingMapFragmentComponent, com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingFragmentComponent,
            com.prinelio.app.layers.presentation.features.order.tracking.OrderHistoryFragmentComponent, com.prinelio.app.layers.presentation.features.order.tracking.NonFleetTrackingFragmentComponent, com.prinelio.app.layers.presentation.features.order.tracking.OrderChatFragmentComponent,
            com.prinelio.app.layers.presentation.features.order.tracking.OrderRatingFragmentComponent, com.prinelio.app.layers.presentation.features.order.tracking.sheet.OrderTrackingSheetInjector, com.prinelio.app.layers.presentation.features.order.details.OrderDetailsFragmentInjector,
            com.prinelio.app.layers.presentation.features.basket.v2.BasketFragmentInjector,
            com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsFragmentInjector,
            CheckoutFragmentInjector, CheckoutScreenInjector, app.promo.FragmentInjector, app.promo.ActivityFragmentInjector,
            app.fragments.OnRestaurantListenerRegistrar, app.fragments.SortFilterCallback,
            com.prinelio.app.layers.presentation.features.delivery.DeliveryFragmentInjector,
            com.prinelio.app.layers.presentation.features.delivery.AddressesSheetInjector,
            com.prinelio.app.layers.presentation.features.delivery.folders.FolderRestaurantsFragmentInjector,
            com.prinelio.app.layers.presentation.features.delivery.offers.OffersFragmentInjector,
            com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsEntryPoint,
            com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersFragmentInjector,
            com.prinelio.app.layers.presentation.features.delivery.tags.SoldeDorBottomSheetInjector,
            com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsFragmentV2Injector,
            com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsFragmentInjector,
            com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksFragmentInjector,
            app.restaurants.search.FragmentInjector, autocomplete.restaurants.AutoCompleteRestaurantsFragmentInjector,
            app.fragments2.HiltRecyclerInjector, app.myorders.RecyclerFragmentInjector,
            app.fragments.StepperFragmentListener, app.fragments.FragmentListener, app.fragments.BranchFragmentCallback,
            app.fragments.AddPhotoFragmentInjector, app.fragments.BranchFragmentInjector, app.fragments.ItemListenerHost,
            app.fragments.AddReviewFragmentInjector,
            app.fragments.NearbyFragmentInjector, app.fragments.NewAndNoteworthyListener, app.fragments.FragmentInjector2,
            app.fragments.ResultCallback, app.fragments.OnOrderListenerRegistrar, app.fragments.DineOutTopAreaListener, app.fragments.ValueListener,
            app.fragments.DineoutInjectionTarget, app.fragments.ItemCallback, app.fragments.RestaurantPhotosListener,
            app.fragments.OnBindingListenerRegistrar, app.fragments.MoodFragmentCallback, app.fragments.OnCuisineListenerRegistrar,
            app.fragments.OnSettingsListenerRegistrar, app.fragments.SectionListener, app.fragments.ItemPickListener,
            app.fragments.UserFavoritesListener, app.fragments.UserPhotosListener, app.fragments.FragmentInjector,
            app.fragments.UserYumsInjector, app.fragments.ResultListenerHost, app.fragments.OnFollowingListenerRegistrar,
            app.fragments.PhotoDetailListener, app.fragments.OnPhotoListenerRegistrar, app.fragments.ReviewsFragmentListener,
            app.fragments.SortFragmentInjector, app.fragments.FiltersFragmentInjector, app.fragments.PhotoPickerCallback,
            app.fragments.TaskCallback, app.basket2.ResultListener, app.fragments.ResultListener, app.obbetix.ActivityEntryPoint,
            app.obbetix.NavigationEntryPoint, app.obbetix.SettingsEntryPoint, app.obbetix.ListEntryPoint {

        /** The restaurant's call sheets and its phone numbers sheet hold nothing to inject. */
        @Override
        public void inject(app.obbetix.CallOfflineBottomSheet sheet) {
        }

        @Override
        public void inject(app.obbetix.CallOnlineSheet sheet) {
        }

        @Override
        public void inject(app.obbetix.CallWithPromoSheet sheet) {
        }

        @Override
        public void inject(app.obbetix.PhoneNumbersSheet sheet) {
        }

        /** The sheet of items that failed to reach the basket holds nothing to inject. */
        @Override
        public void onResult(app.basket2.FailedItemSheet sheet) {
        }

        @Override
        public void onTask(app.fragments.PhoneVerificationFragment fragment) {
            // The verification presenter reads through the profile service, and PresenterInjector
            // sets it on the fragment.
            app.fragments.PresenterInjector.setPresenter(fragment, new app.presenter.PhoneVerificationPresenter(fragment, profileService()));
        }

        /** The dine-out sort and filter pages hold nothing to inject. */
        @Override
        public void inject(app.fragments.SortFragment fragment) {
        }

        @Override
        public void injectFiltersFragment(app.fragments.FiltersFragment fragment) {
        }

        @Override
        public void onPhotoPickerReady(app.fragments.TagFilterFragment fragment) {
        }

        @Override
        public void onReviewsResult(app.fragments.UserReviewsFragment fragment) {
            // ReviewPresenterFactory builds the presenter from the social API alone; the fragment
            // is not passed to it.
            app.fragments.ReviewsPresenterInjector.setReviewsPresenter(fragment, app.presenter.ReviewPresenterFactory.create(socialApi()));
        }

        @Override
        public void setOnResultListener(app.fragments.UserFollowersFragment fragment) {
            // Followers and following both use UserFollowPresenter over the social API, each set
            // through its own injector.
            app.fragments.PresenterFieldInjector.injectPresenter(fragment, new app.presenter.UserFollowPresenter(fragment, socialApi()));
        }

        @Override
        public void injectFollowingFragment(app.fragments.FollowingFragment fragment) {
            app.fragments.PresenterInjector2.setPresenter(fragment, new app.presenter.UserFollowPresenter(fragment, socialApi()));
        }

        @Override
        public void onPhotoDetailShown(app.fragments.PhotoDetailFragment fragment) {
            // The social API goes in twice: once as a field of its own and once inside the detail
            // presenter.
            app.fragments.FragmentFieldSetters.setLocationStore(fragment, socialApi());
            app.fragments.FragmentFieldSetters.setPresenter(fragment, new app.presenter.PhotoDetailPresenter(fragment, socialApi()));
        }

        @Override
        public void injectRestaurantPhotosFragment2(app.fragments.RestaurantPhotosFragment2 fragment) {
            app.fragments.MediaInjector.setPhotoStore(fragment, socialApi());
            app.fragments.MediaInjector.setPhotoLoader(fragment, new ApiModule().provideRestaurantService(retrofit()));
        }

        @Override
        public void injectUserFavoritesFragment(app.fragments.UserFavoritesFragment fragment) {
            app.fragments.DelegateInjector.injectDelegate(fragment, new app.presenter.RestaurantListPresenter(fragment,
                    socialApi(), new ApiModule().provideRestaurantService(retrofit())));
        }

        @Override
        public void onUserPhotosEvent(app.fragments.UserPhotosFragment fragment) {
            // One restaurant service object is shared by the photo loader and the secondary
            // dependency, while the social API is fetched again for each setter.
            app.config.source.RestaurantService restaurants = new ApiModule().provideRestaurantService(retrofit());
            app.fragments.MediaInjector.setPhotoStore(fragment, socialApi());
            app.fragments.MediaInjector.setPhotoLoader(fragment, restaurants);
            app.fragments.DependencyInjector2.injectPrimary(fragment, socialApi());
            app.fragments.DependencyInjector2.injectSecondary(fragment, restaurants);
        }

        @Override
        public void inject(app.fragments.UserReviewsFragment2 fragment) {
            ApiModule api = new ApiModule();
            // UserReviewsFragment2 is also a RestaurantReviewsFragment, so it takes that injection
            // first and then gets its own CommonSearchPresenter. The two steps use different
            // ApiModule instances.
            injectRestaurantReviewsFragment(fragment);
            app.fragments.ModelFieldWriter.assignField(fragment, new app.presenter.CommonSearchPresenter(fragment,
                    api.provideCommonApi(retrofit()), socialApi(), api.provideRestaurantService(retrofit())));
        }

        @Override
        public void inject(app.fragments.UserYumsFragment fragment) {
            app.config.source.RestaurantService restaurants = new ApiModule().provideRestaurantService(retrofit());
            app.fragments.MediaInjector.setPhotoStore(fragment, socialApi());
            app.fragments.MediaInjector.setPhotoLoader(fragment, restaurants);
            app.fragments.PresenterInjector4.setCallback(fragment, socialApi());
            app.fragments.PresenterInjector4.setPresenter(fragment, restaurants);
        }

        @Override
        public void onItem(app.fragments.UserProfileFragment fragment) {
            app.fragments.StoreInjector.setStore(fragment, new app.presenter.UserProfilePresenter(fragment,
                    new ApiModule().provideCommonApi(retrofit()), socialApi(), profileService()));
        }

        @Override
        public void injectRestaurantPhotosFragment(app.fragments.RestaurantPhotosFragment fragment) {
            // Two provide calls, so the photo loader and the callback each get their own
            // restaurant service object.
            ApiModule api = new ApiModule();
            app.fragments.MediaInjector.setPhotoStore(fragment, socialApi());
            app.fragments.MediaInjector.setPhotoLoader(fragment, api.provideRestaurantService(retrofit()));
            app.fragments.CallbackInjector.injectCallback(fragment, api.provideRestaurantService(retrofit()));
        }

        @Override
        public void injectRestaurantReviewsFragment(app.fragments.RestaurantReviewsFragment fragment) {
            ApiModule api = new ApiModule();
            app.fragments.PresenterBinder.injectPresenter(fragment, new app.presenter.ReviewListPresenter(fragment,
                    api.provideCommonApi(retrofit()), socialApi(), api.provideRestaurantService(retrofit())));
        }

        @Override
        public void onMoodFragmentReady(app.fragments.MoodDiscoveryFragment fragment) {
            // The dine-out discovery fragments that follow each get a new restaurantSearchService,
            // either directly or inside a presenter.
            app.fragments.MoodFragmentBinder.bindPresenter(fragment, restaurantSearchService());
        }

        @Override
        public void injectCuisineDiscoveryFragment(app.fragments.CuisineDiscoveryFragment fragment) {
            app.fragments.DataSourceInjector.setDataSource(fragment, new app.presenter.ItemTagPresenter(fragment, restaurantSearchService()));
        }

        @Override
        public void injectNotificationsFragment2(app.fragments.NotificationsFragment2 fragment) {
            app.fragments.ListenerBinder.injectPresenter(fragment, new app.presenter.NotificationsPresenter(fragment, socialApi()));
        }

        /** The notifications tabs' host holds nothing to inject; the orders tab is the notifications list's. */
        @Override
        public void onSectionSelected(app.fragments.NotificationsFragment fragment) {
        }

        @Override
        public void onItemPicked(app.fragments.OrderFragment fragment) {
            injectNotificationsFragment2(fragment);
        }

        @Override
        public void injectNearbyFragment(app.fragments.NearbyRestaurantsFragment fragment) {
            app.fragments.NearbyFieldInjector.injectPresenter(fragment, restaurantSearchService());
        }

        @Override
        public void injectNewAndNoteworthyFragment(app.fragments.NewAndNoteworthyFragment fragment) {
            app.fragments.PagerInjector.injectPager(fragment, restaurantSearchService());
        }

        @Override
        public void inject(app.fragments.HiddenGemsFragment fragment) {
            app.fragments.HiddenGemsFieldInjector.injectDataProvider(fragment, restaurantSearchService());
        }

        @Override
        public void onResult(app.fragments.DineOutCuisinesFragment fragment) {
            // Gets the social API and a restaurant repository, then the tag-restaurants presenter.
            // DineOutCuisinesFragment is also a TagRestaurantsFragment2, so the last call reuses
            // that injection.
            app.fragments.DependencyInjector.injectPrimary(fragment, socialApi());
            app.fragments.DependencyInjector.injectTracker(fragment, restaurantRepository());
            injectTagRestaurantsFragment2(fragment);
        }

        @Override
        public void injectTagRestaurantsFragment2(app.fragments.TagRestaurantsFragment2 fragment) {
            app.fragments.ViewModelBinder.injectTagsPresenter(fragment, new app.presenter.RestaurantSearchPresenter3(fragment, restaurantSearchService()));
        }

        @Override
        public void onResult(app.fragments.TagSortFilterFragment fragment) {
            app.fragments.DependencyInjector.injectPrimary(fragment, socialApi());
            app.fragments.DependencyInjector.injectTracker(fragment, restaurantRepository());
        }

        @Override
        public void onTopAreaSelected(app.fragments.DineOutTopAreaFragment fragment) {
            // The onResult call resolves to whichever overload DineOutTopAreaFragment's type fits
            // at compile time. That gives the fragment those fields before the
            // filtered-restaurants loader is bound.
            onResult(fragment);
            app.fragments.WorkerBinder.bind(fragment, new app.presenter.FilteredRestaurantsLoader(fragment, restaurantSearchService()));
        }

        @Override
        public void onValue(app.fragments.MoodsFragment fragment) {
            app.fragments.ListenerInjector.setListener(fragment, restaurantSearchService());
        }

        @Override
        public void injectInto(app.fragments.DineoutDiscoveryFragment2 fragment) {
            app.fragments.ContextFieldWriter.assignField(fragment, new app.presenter.RestaurantTagsPresenter(fragment, restaurantSearchService()));
        }
        // The fragment this scope was built for, set once by the constructor.
        private final Fragment fragment;

        // The add-photo and add-review steps.
        @Override
        public void onStepperEvent(app.fragments.StepperFragment fragment) {
        }

        @Override
        public void injectRestaurantPickerFragment(app.fragments.RestaurantPickerFragment fragment) {
            app.fragments.ViewFieldInjector.injectView(fragment, new ApiModule().provideRestaurantService(retrofit()));
        }

        @Override
        public void onBranchReady(app.fragments.BranchChooserFragment fragment) {
            // The branch chooser here and the add-photos step below each bind a restaurant service
            // of their own.
            app.fragments.BranchStepperBinder.bindDataManager(fragment, new ApiModule().provideRestaurantService(retrofit()));
        }

        @Override
        public void injectAddPhotoFragment(app.fragments.AddPhotoFragment fragment) {
        }

        @Override
        public void injectBranchFragment(app.fragments.AddPhotosFragment fragment) {
            app.fragments.StepperDataBinder.bindDataManager(fragment, new ApiModule().provideRestaurantService(retrofit()));
        }

        @Override
        public void setOnItemListener(app.fragments.SharePhotosFragment fragment) {
            app.fragments.ChildPresenterInjector.injectPresenter(fragment, new app.presenter.PhotoUploadPresenter(fragment, socialApi()));
        }

        @Override
        public void injectAddReviewFragment(app.fragments.AddReviewFragment fragment) {
            app.fragments.AddReviewPresenterInjector.setPresenter(fragment, new app.presenter.ReviewSubmitPresenter(fragment, socialApi()));
        }

        // The my-orders tab has nothing injected; its view model comes through the view-model map.
        @Override
        public void inject(app.myorders.MyOrdersFragment fragment) {
        }

        // The home screen's fragments and sheets have nothing injected; their view models come
        // through the view-model map.
        @Override
        public void injectFragment(com.prinelio.app.layers.presentation.features.delivery.DeliveryFragment fragment) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.delivery.AddressesSheet sheet) {
        }

        @Override
        public void injectFolderRestaurantsFragment(com.prinelio.app.layers.presentation.features.delivery.folders.FolderRestaurantsFragment fragment) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.allRestaurants.AllRestaurantsFragment fragment) {
        }

        @Override
        public void injectOffersFragment(com.prinelio.app.layers.presentation.features.delivery.offers.OffersFragment fragment) {
        }

        @Override
        public void injectSpecialOffersFragment(com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersFragment fragment) {
        }

        @Override
        public void injectSoldeDorBottomSheet(com.prinelio.app.layers.presentation.features.delivery.tags.SoldeDorBottomSheet sheet) {
        }

        @Override
        public void injectTagRestaurantsFragmentV2(com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsFragmentV2 fragment) {
        }

        @Override
        public void injectTagsFragment(com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsFragment fragment) {
        }

        /** The deep-link screen's headless fragment signs a visitor in as a guest. */
        @Override
        public void injectFragment(com.prinelio.app.layers.presentation.features.deeplinking.DeepLinkFragment fragment) {
            // Only guest sign-in is injected here: a GuestSessionProvider over a new auth
            // repository, the shared data sources and the shared session store.
            AuthRepository auth = authRepository();
            com.prinelio.app.layers.presentation.features.deeplinking.DeepLinksPresenterInjection.injectPresenter(fragment,
                    new GuestSessionProvider(auth, dataSources(), sessionStore()));
        }

        @Override
        public void injectInto(app.restaurants.search.RestaurantSearchFragment fragment) {
        }

        @Override
        public void injectAutoCompleteRestaurantsFragment(autocomplete.restaurants.AutoCompleteRestaurantsFragment fragment) {
        }

        @Override
        public void inject(app.fragments2.SearchItemsFragment fragment) {
        }

        @Override
        public void inject(CheckoutFragment fragment) {
            // baskets and cards are taken once, so the presenter's many basket helpers and card
            // use cases share one repository each.
            BasketRepository baskets = basketRepository();
            CardRepository cards = cardRepository();
            UserProfileCall userProfile = new UserProfileCall(dataSources());
            CheckoutMembersInjector.injectPresenter(fragment, new CheckoutPresenter(fragment, sharedPreferences(),
                    schedulerProvider(), new BasketDetailsFetcher(baskets), new UpdatePaymentSender(baskets),
                    new BasketItemsLoader(baskets), new BasketCallable(baskets), new GroupSummaryByUuidFunction(baskets),
                    new OrderUserLoader(baskets, dataSources()), new BasketDetailsByDeliveryFunction(baskets),
                    new BasketAddressEditor(baskets), new BasketDetailsCallable(baskets), userProfile,
                    new BasketDetailsWalletFunction(baskets), new GetCreditCardsUseCase(cards), new PromoThresholdChecker(),
                    new PromoShortfallCalculator(), new TopUpWalletUseCase(cards),
                    new ApiModule().providePaymentCardService(retrofit()), new ApiModule().provideOrderService(retrofit()),
                    new PrinelioEventLogger(), new FeatureFlagUseCase(new RemoteConfigSource())));
            // The same UserProfileCall given to the presenter goes in as the second dependency, so
            // both hold one object.
            CheckoutMembersInjector.injectSecondaryDependency(fragment, userProfile);
        }

        @Override
        public void inject(SelectCreditCardBottomFragment fragment) {
        }

        @Override
        public void onSortFilterReady(app.fragments.AddressListFragment fragment) {
            // The address list presenter reads the profile service, and reads user addresses
            // through a new basket repository.
            app.fragments.SortFilterFieldInjector.injectFeatureField(fragment, new app.presenter.AddressListPresenter(fragment,
                    profileService(), new app.basket.UserAddressesCallable(basketRepository())));
        }

        @Override
        public void injectBaseFragment(app.fragments.BaseFragment fragment) {
            // Dispatches on the concrete type, checked in this order; a BaseFragment of any other
            // type gets nothing. CreditCardsFragment gets the credit-card presenter, and
            // ChangeZoneFragment gets the locate-me presenter.
            if (fragment instanceof app.fragments.CreditCardsFragment) {
                app.fragments.ItemPresenterBinder.bindPresenter((app.fragments.CreditCardsFragment) fragment,
                        new app.presenter.CreditCardPresenter((app.fragments.CreditCardsFragment) fragment,
                                new ApiModule().providePaymentCardService(retrofit())));
            } else if (fragment instanceof com.prinelio.app.layers.presentation.features.location.zone.ChangeZoneFragment) {
                app.fragments.ItemPresenterBinder.bindPresenter(fragment, new LocateMePresenterImpl(
                        (com.prinelio.app.layers.presentation.features.location.zone.ChangeZoneFragment) fragment,
                        new LocateMeUseCase(socialApi())));
            } else if (fragment instanceof com.prinelio.app.layers.presentation.features.location.area.ChangeAreaFragment
                    || fragment instanceof com.prinelio.app.views.fragments.ChangeLocationFragment) {
                // Both ChangeAreaFragment and the views.fragments ChangeLocationFragment are cast
                // to LocationView, so each must implement it or the cast throws
                // ClassCastException. That ChangeLocationFragment is a different class from the
                // imported app.fragments one.
                app.fragments.ItemPresenterBinder.bindPresenter(fragment, new LocationPresenterImpl(
                        (app.location.search.LocationView) fragment,
                        new LocateMeUseCase(socialApi())));
            }
        }

        @Override
        public void inject(PromoCodeFragment fragment) {
        }

        @Override
        public void inject(PromoCodeFragmentV2MvRx fragment) {
        }

        FragmentScope(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
        }

        @Override
        public void inject(ActionFragment fragment) {
        }

        @Override
        public void inject(GroupsWalkthroughDialog dialog) {
        }

        @Override
        public void inject(StartGroupOrderDialog dialog) {
        }

        @Override
        public void injectFragment(MapFragment mapFragment) {
        }

        @Override
        public void injectFragment(EditAddressFragment fragment) {
        }

        @Override
        public void inject(ChangeLocationFragment fragment) {
            ListenerInjector3.setNavigator(fragment, new RemoteConfigSource());
            // The presenter's view is the host activity, not the fragment. requireActivity throws
            // IllegalStateException if the fragment is detached, and the cast needs the activity
            // to implement AddressSelectionView.
            ListenerInjector3.setPhotoHelper(fragment, locationPresenter((AddressSelectionView) fragment.requireActivity()));
        }

        @Override
        public void inject(ZonePickerFragment fragment) {
            // The zone picker itself serves as the locate-me presenter's view.
            ZonePickerBinder.setLocationTracker(fragment, new LocateMePresenterImpl(fragment, new LocateMeUseCase(socialApi())));
        }

        @Override
        public void inject(LocationSearchFragment fragment) {
            LocationSearchBindings.injectPresenter(fragment,
                    new LocationPresenterImpl(fragment, new LocateMeUseCase(socialApi())));
        }

        @Override
        public void injectBusinessDetails(RegisterToCompanyFragment fragment) {
        }

        @Override
        public void injectContact(BusinessIntroductionFragment fragment) {
        }

        @Override
        public void injectRegistrationStep(CompanyMapFragment fragment) {
        }

        @Override
        public void injectTerms(TermsFragment fragment) {
        }

        @Override
        public void injectOwnerDetails(CompanyRegistrationSheet sheet) {
        }

        @Override
        public void injectSettingsMainFragment(SettingsFragment fragment) {
            // Alongside the social API, the settings presenter gets a new FCM token provider, the
            // corporate data, a feature-flag use case and the shared schedulers.
            SettingsFragmentHelper.assignModel(fragment, new SettingsPresenter(fragment, socialApi(), new FcmTokenProvider(),
                    getUserCorporateData(), new FeatureFlagUseCase(new RemoteConfigSource()), schedulerProvider()));
        }

        @Override
        public void injectPushSettings(PushNotificationsSettingsFragment fragment) {
        }

        @Override
        public void injectFragment(ChangeLanguageSheet sheet) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.campaignActivation.UsedBeforeCampaignFragment fragment) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.campaignActivation.PendingCampaignFragment fragment) {
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.components.LoginPromptFragment fragment) {
            // One auth repository and one DataSources are taken so the guest, sign-in and sign-up
            // helpers share them. Each helper also gets the component-wide session store.
            AuthRepository auth = authRepository();
            DataSources users = dataSources();
            com.prinelio.app.layers.presentation.components.BottomSheetFieldInjectorsKt.injectFirst(fragment,
                    new GuestSessionProvider(auth, users, sessionStore()));
            com.prinelio.app.layers.presentation.components.BottomSheetFieldInjectorsKt.injectSecond(fragment,
                    new SocialNetworkSignIn(auth, users, sessionStore()));
            com.prinelio.app.layers.presentation.components.BottomSheetFieldInjectorsKt.injectThird(fragment,
                    new SocialNetworkSignUp(auth, users, sessionStore()));
        }

        @Override
        public void onData(LoginFragment fragment) {
            AuthRepository auth = authRepository();
            DataSources users = dataSources();
            // Email login plus the same three helpers as the login prompt, all over one auth
            // repository.
            DataManagerInjector.setDataManager(fragment, new LoginPresenter(fragment,
                    new EmailLogin(auth, users, sessionStore()), new GuestSessionProvider(auth, users, sessionStore()),
                    new SocialNetworkSignIn(auth, users, sessionStore()), new SocialNetworkSignUp(auth, users, sessionStore())));
        }

        @Override
        public void onRegistered(RegistrationFragment fragment) {
            AuthRepository auth = authRepository();
            DataSources users = dataSources();
            // Registration's first helper is AuthRefresh rather than EmailLogin; the other helpers
            // match the login fragment's.
            PresenterInjector3.setPresenter(fragment, new RegisterPresenter(fragment,
                    new AuthRefresh(auth, users, sessionStore()), new GuestSessionProvider(auth, users, sessionStore()),
                    new SocialNetworkSignIn(auth, users, sessionStore()), new SocialNetworkSignUp(auth, users, sessionStore())));
        }

        @Override
        public void injectFragment(NotificationSettingsFragment fragment) {
        }

        @Override
        public void onItemSelected(AddressListFragment2 fragment) {
            ListenerInjector2.injectListener(fragment, new AddressPresenter(fragment, profileService()));
        }

        @Override
        public void injectFragment(EditProfileFragment fragment) {
        }

        @Override
        public void injectFragment(PhotoUploadSheet sheet) {
        }

        @Override
        public void injectReferralDialog(ReferralFragment fragment) {
        }

        @Override
        public void injectReferralFragment(ReferralTermsDialog dialog) {
        }

        @Override
        public void injectFragment(CorporateOnBoardingFragment fragment) {
        }

        @Override
        public void injectEmployerReferralFragment(EmployerReferralFragment fragment) {
        }

        @Override
        public void injectOrderFeedbackBottomSheetFragment(com.prinelio.app.layers.presentation.features.garsaLia.OrderFeedbackBottomSheetFragment fragment) {
        }

        @Override
        public void inject(app.dialog.OrderFeedbackSuccessDialog fragment) {
        }

        @Override
        public void inject(app.dialog.MenuItemImageDialog fragment) {
        }

        @Override
        public void injectFragment(com.prinelio.app.layers.presentation.features.order.share.SharedOrderFragment fragment) {
        }

        @Override
        public void injectItemUnavailableFragment(com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableFragment fragment) {
        }

        @Override
        public void injectOrderStatusFragment(com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingHostFragment fragment) {
        }

        @Override
        public void injectTrackingMapFragment(com.prinelio.app.layers.presentation.features.order.tracking.TrackingMapFragment fragment) {
        }

        @Override
        public void injectOrderTrackingRejectedFleetFragment(com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingRejectedFleetFragment fragment) {
        }

        @Override
        public void injectOrderTrackingRejectedFragment(com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingRejectedFragment fragment) {
        }

        @Override
        public void injectNonFleetTrackingFragment(com.prinelio.app.layers.presentation.features.order.tracking.NonFleetTrackingFragment fragment) {
        }

        @Override
        public void injectOrderChatFragment(com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingFragment fragment) {
        }

        @Override
        public void injectOrderRatingFragment(com.prinelio.app.layers.presentation.features.order.tracking.DeliveredOrderFragment fragment) {
        }

        @Override
        public void injectOrderTrackingSheet(com.prinelio.app.layers.presentation.features.order.tracking.sheet.OrderTrackingBottomSheetFragment fragment) {
        }

        @Override
        public void injectFragment(com.prinelio.app.layers.presentation.features.order.details.OrderDetailsFragment fragment) {
            // The order details screen's presenter: the order by its uuid, its group members, the
            // order service for its actions.
            com.prinelio.app.layers.presentation.features.order.details.OrderDetailsFragmentMembersInjector.injectPresenter(fragment, new com.prinelio.app.layers.presentation.features.order.details.OrderDetailsPresenter(fragment, new ApiModule().provideOrderService(retrofit()),
                    new app.order.OrderDetailsFunction(new OrderDataModule().createOrderRepository(
                            new OrderDataModule().createRemoteDataSource(new ApiModule().provideOrderService(retrofit())))),
                    new app.basket.GroupBasketUsersLoader(basketRepository()), schedulerProvider()));
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.restaurant.menu.search.SearchMenuItemsFragment fragment) {
        }

        @Override
        public void injectCancelReasonsSheet(com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsMvRxBottomSheetFragment fragment) {
        }

        @Override
        public void injectExpiryVerifyFragment(r9.ExpiryVerifyFragment fragment) {
            // The expiry presenter is set through the fragment's own setter, with a new basket
            // repository.
            fragment.setPresenter(new r9.ExpiryVerifyPresenter(fragment, basketRepository()));
        }

        @Override
        public void setPresenter(com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuFragment fragment) {
            // The area lookup is a local source wrapped around a remote source, both from one
            // AreaDataSourceFactory. basketRepository() is called twice, so the summary callable
            // and the group fetcher hold separate repositories.
            app.di.provider.MenuDataSourceModule menus = new app.di.provider.MenuDataSourceModule();
            area.AreaDataSourceFactory areas = new area.AreaDataSourceFactory();
            com.prinelio.app.layers.presentation.features.restaurant.menu.MenuFragmentInjector.setPresenter(fragment,
                    new com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuPresenter(
                    fragment, schedulerProvider(),
                    new app.basket.edit.ToggleMenuItemLikeUseCase(dataSources(), app.di.provider.RepositoryProvider.provideRepository(menus,
                            app.di.provider.ApiServiceProvider.provideApiService(menus, new ApiModule().provideRestaurantService(retrofit())))),
                    new area.lookup.AreaByIdMapper(areas.createLocalDataSource(areas.createRemoteDataSource())),
                    new app.basket.BasketSummaryCallable(basketRepository(), dataSources()),
                    new app.basket.GroupBasketSummaryFetcher(basketRepository()), dataSources()));
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.basket.v2.BasketFragment fragment) {
            // Three repositories are taken once each. The app.basket.di one serves the group
            // summary and the summary facade; the basket package's one serves the items and basket
            // use cases; OrderRepositoryImpl serves getting and updating orders. This
            // LocationSaver reads a new UserRepositoryImpl, where the other LocationSaver objects
            // here read dataSources.
            app.basket.di.BasketRepository repository = basketRepository();
            basket.BasketRepository itemsRepository = basketItemsRepository();
            order.OrderRepositoryImpl orders = new order.OrderRepositoryImpl(ApiServicesModule.INSTANCE.provideOrderApi(retrofit()));
            com.prinelio.app.layers.presentation.features.basket.v2.BasketFragmentMembersInjector.injectPresenter(fragment,
                    new com.prinelio.app.layers.presentation.features.basket.BasketPresenter(fragment, schedulerProvider(),
                            new app.basket.GroupSummaryLoader(repository), new basket2.PromoThresholdChecker(),
                            new basket2.PromoShortfallCalculator(), new app.analytics.PrinelioEventLogger(),
                            new app.basket.BasketSummaryFacade(repository, dataSources()),
                            new app.referral.GetOrderUseCase(orders), new app.referral.UpdateOrderUseCase(orders),
                            new basket2.BasketItemsUseCase(itemsRepository), new basket2.BasketUseCase(itemsRepository),
                            new app.util2.RtlChecker(context), new app.model.LocalDataStore(),
                            new app.user.session.LocationSaver(sharedPreferences(), new app.user.addresses.UserRepositoryImpl()),
                            new preferences.GetUserPrefUseCase(context), new preferences.EditUserPrefUseCase(context)));
        }

        @Override
        public void inject(com.prinelio.app.layers.presentation.features.basket.v2.groups.BasketGroupFragment fragment) {
            // One repository goes both to the fragment as its secondary dependency and to the
            // groups presenter, so the two share it.
            app.basket.di.BasketRepository repository = basketRepository();
            com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsMembersInjector.injectHelper(fragment, configurationDataSource());
            com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsMembersInjector.injectSecondaryDependency(fragment, repository);
            com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsMembersInjector.injectPresenter(fragment,
                    new com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupsPresenter(fragment, repository, schedulerProvider(),
                            new basket2.PromoThresholdChecker(), new basket2.PromoShortfallCalculator()));
        }
    }
}
