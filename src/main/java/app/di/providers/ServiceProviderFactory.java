package app.di.providers;

import app.config.source.DiscoveryApi;
import app.data.restaurant.RestaurantApi;

public final class ServiceProviderFactory implements ft.a_2 {
    public static RestaurantApi provideSession(
            DeliveryRepositoryFactory repositoryFactory,
            DiscoveryApi discoveryApi) {
        // The remote data source built from discoveryApi is passed through yq.b_2.d before it is
        // returned.
        return yq.b_2.d(repositoryFactory.createRemoteDataSource(discoveryApi));
    }
}
