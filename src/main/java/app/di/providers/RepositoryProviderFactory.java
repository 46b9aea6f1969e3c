package app.di.providers;

import app.data.restaurant.RestaurantApi;

public final class RepositoryProviderFactory implements ft.a_2 {

    public static DeliveryRepository provideRepository(
            DeliveryRepositoryFactory repositoryFactory,
            RestaurantApi service) {
        // The repository built over service is passed through yq.b_2.d before it is returned.
        return yq.b_2.d(repositoryFactory.createDeliveryRepository(service));
    }
}
