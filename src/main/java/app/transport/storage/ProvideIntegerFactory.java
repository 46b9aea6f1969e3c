/*
 * Stateless factory whose get() returns BasketBinder.provideInteger() boxed. Its single shared
 * instance is created lazily through the holder class when create() is first called.
 */
package app.transport.storage;

import nh.b_2;

public final class ProvideIntegerFactory implements b_2<Integer> {

    private static final class SingletonHolder {
        private static final ProvideIntegerFactory INSTANCE = new ProvideIntegerFactory();
    }

    public static ProvideIntegerFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static int provideInteger() {
        return BasketBinder.provideInteger();
    }

    @Override
    public Integer get() {
        return provideInteger();
    }
}
