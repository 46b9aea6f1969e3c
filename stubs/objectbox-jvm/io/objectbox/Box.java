/*
 * Stand-in for ObjectBox's box, compiled only where its native library can't be had (see BoxStore): the objects of
 * one entity class in memory, by id. A put gives a new object the next id, attaches it to the store (so its to-one
 * relations resolve) and first puts the new targets of its to-one relations.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.entityInfo = store.entityInfo(entityClass);
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    /**
     * Gives back the very instance that was put, so changes to it show even without a put;
     * ObjectBox's own box reads a fresh object from the database on each get.
     */
    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized boolean isEmpty() {
        return objects.isEmpty();
    }

    public long put(T entity) {
        long id = putOne(entity);
        store.changed(entityClass);
        return id;
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        for (T entity : entities) {
            putOne(entity);
        }
        store.changed(entityClass);
    }

    private long putOne(T entity) {
        attach(entity);
        putRelationTargets(entity);
        synchronized (this) {
            long id = getId(entity);
            if (id == 0) {
                id = lastId + 1;
                setField(entity, entityInfo.getIdProperty().name, id);
            }
            // Any nonzero id is taken as given, where ObjectBox's own box refuses an id at or
            // above its id sequence unless the id property is assignable.
            lastId = Math.max(lastId, id);
            objects.put(id, entity);
            return id;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putRelationTargets(T entity) {
        for (Field field : fields(entity.getClass())) {
            // Only ToOne fields are followed here; ObjectBox's own put also writes the targets
            // added to or removed from ToMany relations.
            if (!ToOne.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                ToOne toOne = (ToOne) field.get(entity);
                Object target = toOne == null ? null : toOne.getTarget();
                if (target == null) {
                    continue;
                }
                Box targetBox = store.boxFor(target.getClass());
                if (targetBox.getId(target) == 0) {
                    targetBox.put(target);
                    toOne.setTarget(target);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public synchronized boolean remove(long id) {
        boolean removed = objects.remove(id) != null;
        store.changed(entityClass);
        return removed;
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        for (T entity : entities) {
            remove(entity);
        }
    }

    public void removeAll() {
        synchronized (this) {
            objects.clear();
        }
        store.changed(entityClass);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public BoxStore getStore() {
        return store;
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    /** Lets the entity's relations find this store, as a put does. */
    public void attach(T entity) {
        try {
            Field field = field(entity.getClass(), "__boxStore");
            if (field != null) {
                field.setAccessible(true);
                field.set(entity, store);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object entity, String name, long value) {
        try {
            Field field = field(entity.getClass(), name);
            field.setAccessible(true);
            field.set(entity, field.getType() == long.class ? (Object) value : Long.valueOf(value));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field of this name in the class or its superclasses, or null. */
    public static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> all = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            all.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return all;
    }
}
