/*
 * Dagger factory for ItemTagRepository. Each get() fetches an ItemTagRestaurantsSource from its
 * provider and asks ItemTagProvider.provideRepository to wrap it.
 */
package app.itemtag;

import app.itemtags.ItemTagRestaurantsSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderStoreFactory implements Factory<ItemTagRepository> {
    private final ItemTagProvider property;
    private final Provider<ItemTagRestaurantsSource> remoteProvider;

    public OrderStoreFactory(ItemTagProvider property, Provider<ItemTagRestaurantsSource> remoteProvider) {
        this.property = property;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public ItemTagRepository get() {
        return create(property, remoteProvider.get());
    }

    public static ItemTagRepository create(final ItemTagProvider property, final ItemTagRestaurantsSource remote) {
        // checkNotNull turns a null repository into an immediate failure instead of a null
        // injection.
        return Preconditions.checkNotNull(property.provideRepository(remote));
    }
}
