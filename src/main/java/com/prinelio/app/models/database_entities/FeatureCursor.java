package com.prinelio.app.models.database_entities;

import com.prinelio.app.models.database_entities.converters.StringListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

public final class FeatureCursor extends Cursor<Feature> {
    private static final Feature_.FeatureIdGetter ID_GETTER = Feature_.__ID_GETTER;

    private final static int __ID_uuid = Feature_.uuid.id;
    private final static int __ID_name = Feature_.name.id;
    private final static int __ID_description = Feature_.description.id;
    private final static int __ID_photo = Feature_.photo.id;
    private final static int __ID_cities = Feature_.cities.id;

    public FeatureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Feature_.__INSTANCE, boxStore);
    }

    /**
     * Held per cursor instance and reused on every put. It turns the cities list into the one
     * string stored under the cities property.
     */
    private final StringListConverter citiesConverter = new StringListConverter();

    @Override
    public final long getId(Feature entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Feature entity) {
        String uuidValue = entity.getUuid();
        int collect400000 = uuidValue != null ? __ID_uuid : 0;
        String nameValue = entity.getName();
        int collect400000_1 = nameValue != null ? __ID_name : 0;
        String descriptionValue = entity.getDescription();
        int collect400000_2 = descriptionValue != null ? __ID_description : 0;
        String photoValue = entity.getPhoto();
        int collect400000_3 = photoValue != null ? __ID_photo : 0;
        // Flag 1 starts a multi-call put. The key is 0 because only the final call carries and
        // returns the id.
        collect400000(cursor, 0, 1,
                collect400000, uuidValue,
                collect400000_1, nameValue,
                collect400000_2, descriptionValue,
                collect400000_3, photoValue);

        List<String> citiesValue = entity.getCities();
        int collect400000_4 = citiesValue != null ? __ID_cities : 0;
        // The converter runs only for a non-null list. A null list sends property id 0 and null,
        // so nothing is stored for cities.
        String cities = collect400000_4 != 0 ? citiesConverter.convertToDatabaseValue(citiesValue) : null;
        // Flag 2 completes the put. Only the cities string slot is used, and every other slot
        // carries property id 0. The result is the existing id, or a new one when getId() was 0.
        long id = collect313311(cursor, entity.getId(), 2,
                collect400000_4, cities,
                0, null,
                0, null,
                0, null,
                0, 0L,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the id back makes the next put of this object an update.
        entity.setId(id);
        return id;
    }

    static final class FeatureCursorFactory implements CursorFactory<Feature> {
        @Override
        public Cursor<Feature> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FeatureCursor(tx, cursor, boxStore);
        }
    }
}
