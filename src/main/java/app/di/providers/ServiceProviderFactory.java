/*
 * Supplies the RestaurantApi binding: get() takes a DiscoveryApi from its provider and lets the
 * module turn it into a remote data source through the static provideSession. No result is kept,
 * so every get() asks the provider and the module again.
 */
package app.di.providers;

import app.config.source.DiscoveryApi;
import app.data.restaurant.RestaurantApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<RestaurantApi> {
    private final DeliveryRepositoryFactory module;
    private final Provider<DiscoveryApi> discoveryApiProvider;

    public ServiceProviderFactory(DeliveryRepositoryFactory module, Provider<DiscoveryApi> discoveryApiProvider) {
        this.module = module;
        this.discoveryApiProvider = discoveryApiProvider;
    }

    @Override
    public RestaurantApi get() {
        // This RestaurantApi is the service that RepositoryProviderFactory later hands to the
        // module when building the repository.
        return provideSession(module, discoveryApiProvider.get());
    }

    public static RestaurantApi provideSession(
            DeliveryRepositoryFactory repositoryFactory,
            DiscoveryApi discoveryApi) {
        // The remote data source built from discoveryApi is passed through Preconditions.checkNotNullFromProvides before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(repositoryFactory.createRemoteDataSource(discoveryApi));
    }
}
