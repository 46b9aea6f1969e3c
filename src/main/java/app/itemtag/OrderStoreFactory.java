package app.itemtag;

import app.itemtags.ItemTagRestaurantsSource;

import di.Factory;

import providers.ProviderUtils;

public final class OrderStoreFactory implements Factory<ItemTagRepository> {

    /**
     * Wraps the given source in a repository through the module. The result passes through
     * checkNotNull.
     */
    public static ItemTagRepository create(final ItemTagProvider property, final ItemTagRestaurantsSource remote) {
        return ProviderUtils.checkNotNull(property.provideRepository(remote));
    }
}
