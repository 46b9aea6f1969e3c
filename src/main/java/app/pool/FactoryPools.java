/*
 * Builds object pools that fall back to a factory when empty and run a resetter on every release.
 * Each public factory method wraps a g_2 of the given capacity in a FactoryPool, which takes from
 * the inner pool first and creates a new object only when that yields null. FactoryPool marks
 * Poolable objects in use or free through their StateHolder. List pools clear each list on
 * release, while Poolable pools use a resetter that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    public static <T extends Poolable> Pools.Pool<T> createPool(final int maxSize, final Factory<T> factory) {
        // maxSize is passed unchanged to g_2; the factory is used only when that pool has nothing
        // to give.
        return wrapWithDefaultResetter(new androidx.core.util.g_2<T>(maxSize), factory);
    }

    @SuppressWarnings("unchecked")
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Uses a capacity of 20, passed on to createListPool.
        return createListPool(20);
    }

    @SuppressWarnings("unchecked")
    public static <T> Pools.Pool<List<T>> createListPool(final int maxSize) {
        return FactoryPools.<List<T>>wrapPool(new androidx.core.util.g_2<List<T>>(maxSize), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Clearing on release means a list taken back out of the pool starts empty, like a
                // new ArrayList.
                object.clear();
            }
        });
    }

    private static <T extends Poolable> Pools.Pool<T> wrapWithDefaultResetter(Pools.Pool<T> pool, Factory<T> factory) {
        return wrapPool(pool, factory, FactoryPools.<T>defaultResetter());
    }

    private static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    private static <T> Resetter<T> defaultResetter() {
        // The one no-op resetter is shared by all types; the unchecked cast holds because reset
        // ignores its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public interface Factory<T> {
        T create();
    }

    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {}
    };

    public interface Poolable {
        StateHolder getStateHolder();
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T>    factory;
        private final Resetter<T>   resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The log message is built only when verbose logging is on for the FactoryPools
                // tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Non-Poolable objects, such as the pooled lists, skip the in-use flag.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().setInUse(true);
            }
            return result;
        }

        @Override
        public boolean release(T o) {
            if (o instanceof Poolable) {
                ((Poolable) o).getStateHolder().setInUse(false);
            }
            // The resetter runs before the object goes back, and the result is whatever the inner
            // pool's release returns.
            resetter.reset(o);
            return pool.release(o);
        }
    }

    private final static String TAG = "FactoryPools";
}
