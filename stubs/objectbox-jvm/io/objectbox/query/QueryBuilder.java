/*
 * Stand-in for ObjectBox's query builder, compiled only where its native library can't be had (see
 * io.objectbox.BoxStore): the conditions the app sets, tested on each object's field of the property's name.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder stringOrder) {
        if (value == null) {
            throw new IllegalArgumentException("String is null");
        }
        conditions.add(entity -> {
            Object field = value(entity, property);
            return field != null && (stringOrder == StringOrder.CASE_INSENSITIVE
                    ? field.toString().equalsIgnoreCase(value) : field.toString().equals(value));
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return equal(property, value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object field = value(entity, property);
            return field instanceof Number && ((Number) field).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(entity -> Objects.equals(value(entity, property), value));
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder stringOrder) {
        conditions.add(entity -> {
            Object field = value(entity, property);
            return field != null && (stringOrder == StringOrder.CASE_INSENSITIVE
                    ? field.toString().toLowerCase().contains(value.toLowerCase()) : field.toString().contains(value));
        });
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        return contains(property, value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value, StringOrder stringOrder) {
        conditions.add(entity -> {
            Object field = value(entity, property);
            return field != null && (stringOrder == StringOrder.CASE_INSENSITIVE
                    ? field.toString().toLowerCase().startsWith(value.toLowerCase()) : field.toString().startsWith(value));
        });
        return this;
    }

    public QueryBuilder<T> notIn(Property<T> property, long[] values) {
        conditions.add(entity -> {
            Object field = value(entity, property);
            if (!(field instanceof Number)) {
                return true;
            }
            for (long value : values) {
                if (((Number) field).longValue() == value) {
                    return false;
                }
            }
            return true;
        });
        return this;
    }

    /**
     * Conditions on the target of a to-one relation: an object matches when its target meets the conditions set on
     * the returned builder.
     */
    public <TARGET> QueryBuilder<TARGET> link(RelationInfo<T, TARGET> relationInfo) {
        QueryBuilder<TARGET> target = new QueryBuilder<>(null);
        conditions.add(entity -> {
            TARGET linked = relationInfo.toOneGetter.getToOne(entity).getTarget();
            return linked != null && target.matches(linked);
        });
        return target;
    }

    boolean matches(T entity) {
        return conditions.stream().allMatch(condition -> condition.test(entity));
    }

    /** Conditions hold together unless joined by or, which the app doesn't use. */
    public QueryBuilder<T> and() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property) {
        Comparator<T> byProperty = Comparator.comparing(entity -> (Comparable) value(entity, property),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> orderDesc(Property<T> property) {
        Comparator<T> byProperty = Comparator.comparing(entity -> (Comparable) value(entity, property),
                Comparator.nullsLast(Comparator.<Comparable>naturalOrder().reversed()));
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), order);
    }

    private static Object value(Object entity, Property<?> property) {
        try {
            Field field = Box.field(entity.getClass(), property.name);
            field.setAccessible(true);
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
