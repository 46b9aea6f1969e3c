package app.itemtag;

import app.config.source.DineoutService;
import app.itemtags.ItemTagRestaurantsSource;

import di.Factory;

import providers.ProviderUtils;

public final class OrderSourceFactory implements Factory<ItemTagRestaurantsSource> {
    /**
     * Builds the restaurants source from the remote service through the module. The result passes
     * through checkNotNull.
     */
    public static ItemTagRestaurantsSource create(final ItemTagProvider property, final DineoutService remote) {
        return ProviderUtils.checkNotNull(property.provideRemoteDataSource(remote));
    }
}
