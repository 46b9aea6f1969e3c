/*
 * Stores Feature objects through ObjectBox. put writes four string fields in an opening native
 * call. It then writes the cities list, turned into a string by StringListConverter, in a
 * completing call that returns the id. The factory creates cursors for a transaction and handle.
 */
package com.prinelio.datasource.local.model;

import com.prinelio.datasource.local.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.List;

/**
 * Cursor class for {@link Feature}.
 */
public final class FeatureCursor extends Cursor<Feature> {
    private static final Feature2.FeatureIdGetter idGetter = Feature2.idGetter;

    // Property IDs as declared in Feature2
    private static final int uuidPropertyId = Feature2.uuid.id;
    private static final int namePropertyId = Feature2.name.id;
    private static final int descriptionPropertyId = Feature2.description.id;
    private static final int photoPropertyId = Feature2.photo.id;
    private static final int citiesPropertyId = Feature2.cities.id;

    /**
     * One converter per cursor, used only by put to turn the cities list into its stored form.
     */
    private final StringListConverter converter = new StringListConverter();

    public FeatureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Feature2.instance, boxStore);
    }

    @Override
    public long getId(Feature entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(Feature entity) {
        String uuid = entity.getUuid();
        int uuidOffset = uuid != null ? uuidPropertyId : 0;
        String name = entity.getName();
        int nameOffset = name != null ? namePropertyId : 0;
        String description = entity.getDescription();
        int descriptionOffset = description != null ? descriptionPropertyId : 0;
        String photo = entity.getPhoto();
        int photoOffset = photo != null ? photoPropertyId : 0;

        // Flag 1 opens the put with key 0, because the id is passed only in the completing call.
        // Null strings get property id 0 and are skipped.
        collect400000(cursor,
                0, 1, uuidOffset, uuid,
                nameOffset, name,
                descriptionOffset, description,
                photoOffset, photo);

        List<String> cities = entity.getCities();
        int citiesOffset = cities != null ? citiesPropertyId : 0;

        // The converter runs only for a non-null list, so a null cities list leaves its slot
        // skipped. Flag 2 completes the put, and an entity id of 0 gets a newly assigned id.
        long id = collect313311(cursor,
                entity.getId(), 2,
                citiesOffset, citiesOffset != 0 ? converter.convertToDatabaseValue(cities) : null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Writing the id back makes the next put of this object update the record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link FeatureCursor} instances. */
    static final class FeatureCursorFactory implements CursorFactory<Feature> {
        @Override
        public Cursor<Feature> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FeatureCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
