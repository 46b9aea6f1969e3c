/*
 * Stateless factory for a String name taken from BasketBinder.provideName() and passed to d_2.c
 * with a null-return message. create() returns one shared instance, initialized lazily in a nested
 * holder class.
 */
package app.transport.storage;

import nh.b_2;
import nh.d_2;

public final class ProvideNameFactory implements b_2<String> {

    private static final class SingletonHolder {
        private static final ProvideNameFactory INSTANCE = new ProvideNameFactory();
    }

    public static ProvideNameFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static String provideName() {
        return d_2.c(BasketBinder.provideName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideName();
    }
}
