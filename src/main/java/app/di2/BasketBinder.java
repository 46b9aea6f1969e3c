package app.di2;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.prinelio.app.prinelioApplication;
import com.prinelio.app.services.IntercomHashService;
import com.prinelio.app.services.IntercomServiceInjector;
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
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder;
import com.prinelio.app.changeLocation.ChangeLocationViewModel;
import com.prinelio.app.changeLocation.SearchLocationState;
import com.prinelio.app.layers.presentation.features.locationv2.LocationState;
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel;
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
public final class BasketBinder implements GeneratedComponent, ApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        CreateMavericksViewModelComponent {

    private final Context context;
    private SessionStore sessionStore;
    private Retrofit retrofit;
    private DataSources dataSources;
    private SchedulerProvider schedulerProvider;

    private BasketBinder(ApplicationContextModule contextModule) {
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
    }

    public static Builder builder() {
        return new Builder();
    }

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

    public SharedPreferences sharedPreferences() {
        return PreferencesProvider.INSTANCE.getBasePreferences(context);
    }

    public synchronized SessionStore sessionStore() {
        if (sessionStore == null) {
            sessionStore = new AnalyticsFactory().create(context);
        }
        return sessionStore;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            NetworkModule networkModule = new NetworkModule();
            OkHttpClient okHttpClient = networkModule.provideOkHttpClient(context,
                    () -> ApiServicesModule.INSTANCE.provideAuthApi(retrofit()), sharedPreferences(),
                    new AnalyticsInterceptorFactory().createAnalyticsInterceptor(sessionStore()));
            retrofit = networkModule.provideRetrofit(MoshiProvider.INSTANCE.provideMoshi(), okHttpClient,
                    new EndpointManagerModule().provideEndpointManager());
        }
        return retrofit;
    }

    public SocialApi socialApi() {
        return new ApiModule().provideSocialApi(retrofit());
    }

    public ProfileService profileService() {
        return new ApiModule().provideProfileService(retrofit());
    }

    public synchronized DataSources dataSources() {
        if (dataSources == null) {
            DataSourceModule module = new DataSourceModule();
            dataSources = module.createRepository(module.createLocalDataSource(),
                    module.createRemoteDataSource(profileService()));
        }
        return dataSources;
    }

    public synchronized SchedulerProvider schedulerProvider() {
        if (schedulerProvider == null) {
            schedulerProvider = new NetworkModule().provideLocalStorage();
        }
        return schedulerProvider;
    }

    @Override
    public void inject(prinelioApplication application) {
        ApplicationFieldSetter.setLocalConfig(application, socialApi());
        ApplicationFieldSetter.setRemoteConfig(application, sessionStore());
    }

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

    @Override
    public MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
        return ViewModelScope::new;
    }

    /**
     * Creates the view models that HiltMavericksViewModelFactory asks for, by their class; a part
     * adds its view models here.
     */
    final class ViewModelScope implements MavericksViewModelComponent, GeneratedComponent, HiltMavericksEntryPoint {
        @Override
        public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
            Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> factories = new HashMap<>();
            LocateMeUseCase locateMe = new LocateMeUseCase(socialApi());
            AddressRepositoryImpl addresses = new AddressRepositoryImpl(new UserAddressApiSource(profileService()));
            factories.put(ChangeLocationViewModel.class, (AssistedViewModelFactory<ChangeLocationViewModel, SearchLocationState>)
                    state -> new ChangeLocationViewModel(state, locateMe, new UserInfoProvider(dataSources()),
                            new UserAddressListProvider(dataSources()), schedulerProvider(),
                            new LocationSaver(sharedPreferences(), dataSources()), new RemoteConfigSource()));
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
            return factories;
        }
    }

    /** Injects one service. */
    final class ServiceScope implements ServiceComponent, GeneratedComponent, IntercomServiceInjector {
        @Override
        public void inject(IntercomHashService service) {
            service.userApiInterface = profileService();
            service.userRepository = dataSources();
        }
    }

    /** Lives as long as an activity across configuration changes. */
    final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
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
            ChangeLocationInjector, SearchAddressPlacesInjector, LocationActivityInjector {
        private final Activity activity;

        ActivityScope(Activity activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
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
            ChangeLocationSetters.setViewModel(activity, new RemoteConfigSource());
            ChangeLocationSetters.setPresenter(activity, new LocationPresenter(activity,
                    new LocationSaver(sharedPreferences(), dataSources()), new LocateMeUseCase(socialApi()),
                    new UserAddressListProvider(dataSources()), new RecentLocationsProvider(dataSources()),
                    new FeatureFlagUseCase(new RemoteConfigSource()), schedulerProvider()));
        }

        @Override
        public void injectActivity(SearchAddressPlacesActivity activity) {
        }

        @Override
        public void injectLocationActivity(LocationActivity activity) {
        }
    }

    /** Injects one fragment; a part adds its fragment injector here. */
    final class FragmentScope implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, ActionFragmentInjector, GroupsDialogInjector,
            app.groups.FragmentInjector, app.map.FragmentInjector, app.address.edit.FragmentInjector,
            ZonePickerInjector, LocationSearchInjector {
        private final Fragment fragment;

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
        public void inject(ZonePickerFragment fragment) {
            ZonePickerBinder.setLocationTracker(fragment, new LocateMePresenterImpl(fragment, new LocateMeUseCase(socialApi())));
        }

        @Override
        public void inject(LocationSearchFragment fragment) {
            LocationSearchBindings.injectPresenter(fragment,
                    new LocationPresenterImpl(fragment, new LocateMeUseCase(socialApi())));
        }
    }
}
