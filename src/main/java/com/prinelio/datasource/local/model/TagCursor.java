/*
 * Stores Tag objects through ObjectBox. put writes four string fields in an opening native call.
 * It then writes the cities list, converted to a string by StringListConverter, together with the
 * type in a completing call that returns the id. The factory creates cursors for a transaction and
 * handle.
 */
package com.prinelio.datasource.local.model;

import com.prinelio.datasource.local.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.List;

/**
 * Cursor class for {@link Tag}.
 */
public final class TagCursor extends Cursor<Tag> {
    private static final TagEntityInfo.TagIdGetter idGetter = TagEntityInfo.idGetter;

    // Property IDs as declared in TagEntityInfo
    private static final int uuidPropertyId = TagEntityInfo.uuid.id;
    private static final int namePropertyId = TagEntityInfo.name.id;
    private static final int descriptionPropertyId = TagEntityInfo.description.id;
    private static final int photoPropertyId = TagEntityInfo.photo.id;
    private static final int citiesPropertyId = TagEntityInfo.cities.id;
    private static final int typePropertyId = TagEntityInfo.type.id;

    /**
     * Used only in put, to turn the cities list into the string stored in the database.
     */
    private final StringListConverter converter = new StringListConverter();

    public TagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TagEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(Tag entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(Tag entity) {
        String uuid = entity.getUuid();
        int uuidOffset = uuid != null ? uuidPropertyId : 0;
        String displayName = entity.getDisplayName();
        // The display name is stored under the name property id from TagEntityInfo.
        int displayNameOffset = displayName != null ? namePropertyId : 0;
        String description = entity.getDescription();
        int descriptionOffset = description != null ? descriptionPropertyId : 0;
        String photo = entity.getPhoto();
        int photoOffset = photo != null ? photoPropertyId : 0;

        // Flag 1 opens the put with key 0, as the id is supplied only in the completing call. Null
        // strings get property id 0 and are skipped.
        collect400000(cursor,
                0, 1, uuidOffset, uuid,
                displayNameOffset, displayName,
                descriptionOffset, description,
                photoOffset, photo);

        List<String> cities = entity.getCities();
        int citiesOffset = cities != null ? citiesPropertyId : 0;

        // The converter is called only for a non-null list, so a null list leaves its slot
        // skipped, while the type is written unconditionally. Flag 2 completes the put, and an
        // entity id of 0 gets a new id.
        long id = collect313311(cursor,
                entity.getId(), 2,
                citiesOffset, citiesOffset != 0 ? converter.convertToDatabaseValue(cities) : null,
                0, null,
                0, null,
                0, null,
                typePropertyId, entity.getType(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Keeping the id on the entity makes a later put update this record.
        entity.setId(id);
        return id;
    }

    /** Creates {@link TagCursor} instances. */
    static final class TagCursorFactory implements CursorFactory<Tag> {
        @Override
        public Cursor<Tag> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TagCursor(tx, cursorHandle, boxStoreForEntities);
        }

    }
}
