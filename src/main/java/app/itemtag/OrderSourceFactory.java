/*
 * Dagger factory for ItemTagRestaurantsSource. get() takes a DineoutService from its provider on
 * every call and passes it to ItemTagProvider.provideRemoteDataSource through the static create,
 * which can also be called directly.
 */
package app.itemtag;

import app.config.source.DineoutService;
import app.itemtags.ItemTagRestaurantsSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderSourceFactory implements Factory<ItemTagRestaurantsSource> {
    private final ItemTagProvider property;
    private final Provider<DineoutService> remoteProvider;

    public OrderSourceFactory(ItemTagProvider property, Provider<DineoutService> remoteProvider) {
        this.property = property;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public ItemTagRestaurantsSource get() {
        return create(property, remoteProvider.get());
    }

    public static ItemTagRestaurantsSource create(final ItemTagProvider property, final DineoutService remote) {
        // A null from provideRemoteDataSource fails in checkNotNull rather than being injected.
        return Preconditions.checkNotNull(property.provideRemoteDataSource(remote));
    }
}
