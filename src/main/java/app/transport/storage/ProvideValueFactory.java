/*
 * Stateless factory for DeliveryArgs taken from BasketBinder.provideValue() and passed to d_2.c
 * with a null-return message. create() returns a single shared instance, built lazily by the
 * holder class on first use.
 */
package app.transport.storage;

import nh.b_2;
import nh.d_2;

public final class ProvideValueFactory implements b_2<DeliveryArgs> {

    private static final class SingletonHolder {
        private static final ProvideValueFactory INSTANCE = new ProvideValueFactory();
    }

    public static ProvideValueFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DeliveryArgs provideValue() {
        return d_2.c(BasketBinder.provideValue(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeliveryArgs get() {
        return provideValue();
    }
}
