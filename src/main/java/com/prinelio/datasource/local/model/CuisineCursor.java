/*
 * Stores Cuisine objects through ObjectBox. put pairs the four string fields with property ids
 * from Cuisine2 and writes them in one native call that also returns the id, and the factory
 * creates cursors for a transaction and handle.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

/**
 * Cursor class for {@link Cuisine}.
 */
public final class CuisineCursor extends Cursor<Cuisine> {
    private static final Cuisine2.CuisineIdGetter idGetter = Cuisine2.idGetter;

    // Property IDs as declared in Cuisine2
    private static final int namePropertyId = Cuisine2.uuid.id;
    private static final int slugPropertyId = Cuisine2.name.id;
    private static final int imagePropertyId = Cuisine2.description.id;
    private static final int descriptionPropertyId = Cuisine2.photo.id;

    public CuisineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Cuisine2.instance, boxStore);
    }

    @Override
    public long getId(Cuisine entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(Cuisine entity) {
        String uuid = entity.getUuid();
        // Null strings get property id 0, which makes the native call skip that slot.
        int uuidOffset = uuid != null ? namePropertyId : 0;
        String name = entity.getName();
        int nameOffset = name != null ? slugPropertyId : 0;
        String description = entity.getDescription();
        int descriptionOffset = description != null ? imagePropertyId : 0;
        String photo = entity.getPhoto();
        int photoOffset = photo != null ? descriptionPropertyId : 0;

        // Flag 3 both opens and completes the put, since all four strings fit one collect400000
        // call. An entity id of 0 makes the store assign a new id.
        long id = collect400000(cursor,
                entity.getId(), 3,
                uuidOffset, uuid,
                nameOffset, name,
                descriptionOffset, description,
                photoOffset, photo);
        // The id is written back so that a later put updates the same record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link CuisineCursor} instances. */
    static final class CuisineCursorFactory implements CursorFactory<Cuisine> {
        @Override
        public Cursor<Cuisine> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CuisineCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
