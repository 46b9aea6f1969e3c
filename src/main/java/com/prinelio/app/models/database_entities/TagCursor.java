/*
 * Writes Tag objects into an ObjectBox store. The Tag_ metadata supplies the property ids, and put
 * splits the entity's fields across two native collect calls. The cities list is flattened to a
 * single string by StringListConverter before it is written, and the id the store assigns is
 * copied back onto the entity. The nested Factory lets the store build a cursor for a given
 * transaction.
 */
package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.database_entities.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "Tag".
 */
public final class TagCursor extends Cursor<Tag> {
    /**
     * Each cursor owns its own converter, and put calls it only when cities is non-null, so a null
     * list is never converted.
     */
    private final StringListConverter citiesConverter = new StringListConverter();

    // Property IDs
    private final static int __ID_uuid = Tag_.uuid.id;
    private final static int __ID_name = Tag_.name.id;
    private final static int __ID_description = Tag_.description.id;
    private final static int __ID_photo = Tag_.photo.id;
    private final static int __ID_cities = Tag_.cities.id;
    private final static int __ID_type = Tag_.type.id;

    public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Tag_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Tag entity) {
        return Tag_.__ID_GETTER.getId(entity);
    }

    /**
     * @return ID of the inserted entity
     */
    @Override
    public final long put(Tag entity) {
        String uuid = entity.getUuid();
        // A null string gets property id 0, which leaves that slot out of the record rather than
        // writing a value; for example, a Tag with no photo passes 0 and null as its fourth pair.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String photo = entity.getPhoto();
        int __id4 = photo != null ? __ID_photo : 0;

        // flag 1: first part of a multi-part put
        collect400000(cursor, 0, 1, __id1, uuid, __id2, name, __id3, description, __id4, photo);

        List<String> cities = entity.getCities();
        int __id5 = cities != null ? __ID_cities : 0;
        // The converted string goes into the first string slot of the final call, under
        // __ID_cities when the list exists.
        String citiesValue = __id5 != 0 ? citiesConverter.convertToDatabaseValue(cities) : null;

        // flag 2: last part, completes the put
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id5, citiesValue, 0, null, 0, null, 0, null, __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The last part passes the entity's current id and returns the id the store used; with an
        // id of 0 the store assigns a fresh one. Type has no null check, so it is always written
        // in the first numeric slot.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<Tag> {
        @Override
        public Cursor<Tag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TagCursor(tx, cursor, boxStore);
        }
    }
}
