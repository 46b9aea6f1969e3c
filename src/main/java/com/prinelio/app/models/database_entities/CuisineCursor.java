package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class CuisineCursor extends Cursor<Cuisine> {
    private static final Cuisine_.CuisineIdGetter ID_GETTER = Cuisine_.__ID_GETTER;

    private final static int __ID_uuid = Cuisine_.uuid.id;
    private final static int __ID_name = Cuisine_.name.id;
    private final static int __ID_description = Cuisine_.description.id;
    private final static int __ID_photo = Cuisine_.photo.id;

    public CuisineCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Cuisine_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Cuisine entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Cuisine entity) {
        String uuidValue = entity.getUuid();
        // Null fields get property id 0, so the store leaves them out of the written object.
        int collect400000 = uuidValue != null ? __ID_uuid : 0;
        String nameValue = entity.getName();
        int collect400000_1 = nameValue != null ? __ID_name : 0;
        String descriptionValue = entity.getDescription();
        int collect400000_2 = descriptionValue != null ? __ID_description : 0;
        String photoValue = entity.getPhoto();
        int collect400000_3 = photoValue != null ? __ID_photo : 0;
        // Flag 3 both opens and completes the put, since all four strings fit in one call. An
        // entity id of 0 gets a newly assigned id back.
        long id = collect400000(cursor, entity.getId(), 3,
                collect400000, uuidValue,
                collect400000_1, nameValue,
                collect400000_2, descriptionValue,
                collect400000_3, photoValue);
        // Keeping the returned id on the entity makes a later put update the same row.
        entity.setId(id);
        return id;
    }

    static final class CuisineCursorFactory implements CursorFactory<Cuisine> {
        @Override
        public Cursor<Cuisine> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CuisineCursor(tx, cursor, boxStore);
        }
    }
}
