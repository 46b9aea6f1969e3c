/*
 * Stand-in for ObjectBox's store, compiled only where its native library can't be had (Arm Linux:
 * io.objectbox:objectbox-linux-arm64 is not served; scripts/prepare.sh picks it). It keeps each entity class's objects
 * in memory, by id, for the entity infos that MyObjectBox registers; the rest of objectbox-java (the builder, entity
 * infos, properties, relations) is the served library's.
 */
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new HashMap<>();
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    /** Nothing is written to files, so there are none to delete. */
    public static boolean deleteAllFiles(Object androidContext, String customDbNameOrNull) {
        return true;
    }

    public static boolean deleteAllFiles(File objectStoreDirectory) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            if (!entityInfos.containsKey(entityClass)) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, entityClass);
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> entityInfo(Class<T> entityClass) {
        return (EntityInfo<T>) entityInfos.get(entityClass);
    }

    public void removeAllObjects() {
        for (Class<?> entityClass : new ArrayList<>(entityInfos.keySet())) {
            boxFor(entityClass).removeAll();
        }
    }

    public void runInTx(Runnable runnable) {
        runnable.run();
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        return callable.call();
    }

    public <T> T callInReadTx(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isDebugRelations() {
        return false;
    }

    public synchronized void addObserver(Class<?> entityClass, Runnable observer) {
        observers.computeIfAbsent(entityClass, c -> new ArrayList<>()).add(observer);
    }

    public synchronized void removeObserver(Class<?> entityClass, Runnable observer) {
        List<Runnable> list = observers.get(entityClass);
        if (list != null) {
            list.remove(observer);
        }
    }

    /** Tells the queries observing an entity class that its objects changed. */
    void changed(Class<?> entityClass) {
        List<Runnable> list;
        synchronized (this) {
            list = new ArrayList<>(observers.getOrDefault(entityClass, new ArrayList<>()));
        }
        for (Runnable observer : list) {
            observer.run();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
