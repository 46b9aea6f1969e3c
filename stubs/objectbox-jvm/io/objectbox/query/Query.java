/*
 * Stand-in for ObjectBox's query, compiled only where its native library can't be had (see io.objectbox.BoxStore):
 * the box's objects that meet every condition, in the builder's order; a subscription hears of each change to the box.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<Predicate<T>> conditions;
    private final Comparator<T> order;
    private final Map<DataObserver<List<T>>, Runnable> observers = new HashMap<>();

    Query(Box<T> box, List<Predicate<T>> conditions, Comparator<T> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (conditions.stream().allMatch(condition -> condition.test(entity))) {
                found.add(entity);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = (int) Math.min(from + limit, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public T findUnique() {
        List<T> found = find();
        if (found.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (" + found.size() + " objects)");
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        List<T> found = find();
        box.remove(found);
        return found.size();
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            @Override
            public void subscribe(DataObserver<List<T>> observer, Object param) {
                Runnable onChange = () -> observer.onData(find());
                synchronized (observers) {
                    observers.put(observer, onChange);
                }
                box.getStore().addObserver(box.getEntityClass(), onChange);
            }

            @Override
            public void publishSingle(DataObserver<List<T>> observer, Object param) {
                observer.onData(find());
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer, Object param) {
                Runnable onChange;
                synchronized (observers) {
                    onChange = observers.remove(observer);
                }
                if (onChange != null) {
                    box.getStore().removeObserver(box.getEntityClass(), onChange);
                }
            }
        }, null);
    }

    @Override
    public void close() {
    }
}
