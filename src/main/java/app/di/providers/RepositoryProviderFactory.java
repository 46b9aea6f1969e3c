/*
 * Supplies a DeliveryRepository to the Dagger graph: get() pulls a RestaurantApi from the injected
 * provider and passes it, with the module, to the static provideRepository, which has the module
 * build the repository. Nothing is cached here, so every get() asks the provider and the module
 * again.
 */
package app.di.providers;

import app.data.restaurant.RestaurantApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<DeliveryRepository> {
    private final DeliveryRepositoryFactory module;
    private final Provider<RestaurantApi> serviceProvider;

    public RepositoryProviderFactory(DeliveryRepositoryFactory module, Provider<RestaurantApi> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public DeliveryRepository get() {
        // The service is fetched from the provider only when a repository is requested, not at
        // construction.
        return provideRepository(module, serviceProvider.get());
    }

    public static DeliveryRepository provideRepository(
            DeliveryRepositoryFactory repositoryFactory,
            RestaurantApi service) {
        // The repository built over service is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(repositoryFactory.createDeliveryRepository(service));
    }
}
