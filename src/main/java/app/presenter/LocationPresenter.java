/*
 * Drives a location picker. It turns a GPS fix into a city, area and zone through LocateMeUseCase,
 * lists saved addresses and recent locations, saves a chosen location, and answers local lookups
 * through DataStoreHelper. The address, recent-location and geocode requests share one
 * CompositeDisposable, which onDestroy disposes. The list calls take their schedulers from the
 * injected SchedulerProvider, while the geocode call uses SubscribeObserveTransformer.
 */
package app.presenter;

import app.user.session.LocationSaver;

import com.prinelio.app.models.LocateMeResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Zone;

import app.model.DataStoreHelper;
import app.errors.SimpleException;
import app.providers.RecentLocationsProvider;
import app.providers.UserAddressListProvider;
import app.schedulers.SchedulerProvider;
import app.flags.FeatureFlag;

import io.reactivex.disposables.CompositeDisposable;

import app.features.FeatureFlagUseCase;

import rx.schedulers.SubscribeObserveTransformer;

import domain2.LocateMeUseCase;

import io.reactivex.observers.DisposableSingleObserver;

public class LocationPresenter implements LocationView2 {


    private final AddressSelectionView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final RecentLocationsProvider cityRepository;
    private final UserAddressListProvider areaRepository;
    private final LocateMeUseCase locationRepository;
    private final LocationSaver locationUseCase;
    private final FeatureFlagUseCase featureFlags;
    private final SchedulerProvider schedulers;

    public LocationPresenter(AddressSelectionView view, LocationSaver locationUseCase, LocateMeUseCase locationRepository,
                             UserAddressListProvider areaRepo, RecentLocationsProvider cityRepository, FeatureFlagUseCase featureFlags, SchedulerProvider schedulers) {

        this.view = view;
        this.locationUseCase = locationUseCase;
        this.locationRepository = locationRepository;
        this.areaRepository = areaRepo;
        this.cityRepository = cityRepository;
        this.featureFlags = featureFlags;
        this.schedulers = schedulers;
    }


    /**
     * The flag is queried on every call rather than cached here.
     */
    public boolean isSearchPlaceFieldEnabled() {
        return featureFlags.isEnabled(FeatureFlag.SHOW_SEARCH_PLACE_FIELD);
    }

    @Override
    public void showLocation(City city, Area area, Zone zone, String lat, String lgn) {

        // Subscribed without callbacks, so nothing is reported to the view when saving finishes.
        locationUseCase.saveLocation(city, area, zone, lat, lgn).subscribe();
    }

    @Override
    public void setAreaLoading(boolean isLoading) {

        // Saved addresses are fetched on the IO scheduler and passed to showAddresses; isLoading
        // and 5 are forwarded unchanged.
        disposables.add(areaRepository.getUserAddresses(isLoading, 5)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .subscribe(view::showAddresses));
    }

    @Override
    public void setGpsLoading(boolean isLoading) {

        // Same pattern as setAreaLoading, but for recent locations, and only the flag is
        // forwarded.
        disposables.add(cityRepository.getRecentLocations(isLoading)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.computation())
                .subscribe(view::showRecentLocations));

    }

    @Override
    public void findAreaAt(double lat, double lng, boolean isLoading) {

        // Loading is switched on before the lookup and off in both callbacks.
        view.setLoading(true);

        disposables.add(locationRepository.locateMe(lat, lng, isLoading)
                .compose(new SubscribeObserveTransformer<>())
                .subscribeWith(new DisposableSingleObserver<LocateMeResponse>() {

                    @Override
                    public void onSuccess(LocateMeResponse response) {

                        view.setLoading(false);
                        // A result counts only if city, area and zone are all present. For
                        // example, a response with a city and an area but no zone shows a
                        // SimpleException instead of a location.
                        if (response.getCity() != null && response.getArea() != null && response.getZone() != null) {

                            // The lat and lng given to this method are passed through, not
                            // coordinates from the response.
                            view.showSelectedLocation(response.getCity(),
                                    response.getArea(),
                                    response.getZone(),
                                    lat,
                                    lng);

                        } else {

                            view.showError(new SimpleException());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setLoading(false);
                        view.showError(error);
                    }
                }));
    }

    @Override
    public City getCityForArea(Area area) {
        // Resolves the city from the area's city UUID through DataStoreHelper.findCityByName.
        return DataStoreHelper.findCityByName(area.getCityUUID());
    }

    @Override
    public Area getAreaByName(String zoneId) {
        // This lookup and getZoneByName both delegate directly to DataStoreHelper with the given
        // id.
        return DataStoreHelper.findAreaByName(zoneId);
    }

    @Override
    public Zone getZoneByName(String zoneId) {
        return DataStoreHelper.findZoneByName(zoneId);
    }

    @Override
    public void onDestroy() {

        if (disposables != null)
            disposables.dispose();
    }
}
