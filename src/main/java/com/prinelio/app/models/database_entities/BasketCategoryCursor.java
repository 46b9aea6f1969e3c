/*
 * Writes BasketCategory objects into ObjectBox. put first saves a pending Basket target, then
 * writes both strings and basketId in one collect call. It then attaches the store and applies
 * pending changes to the items list. The order matters: the items can only link to the category
 * once its key is known.
 */
package com.prinelio.app.models.database_entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;


public final class BasketCategoryCursor extends Cursor<BasketCategory> {
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<BasketCategory> {
        public Cursor<BasketCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BasketCategory_.BasketCategoryIdGetter ID_GETTER = BasketCategory_.__ID_GETTER;

    private final static int __ID_categoryUUID = BasketCategory_.categoryUUID.id;
    private final static int __ID_name = BasketCategory_.name.id;
    private final static int __ID_basketId = BasketCategory_.basketId.id;

    public BasketCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketCategory_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(BasketCategory entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(BasketCategory entity) {
        ToOne<Basket> basket = entity.basket;
        // A Basket that still needs a put is stored first, so the basket target id is a real key
        // when basketId is written below.
        if(basket != null && basket.internalRequiresPutTarget()) {
            Cursor<Basket> targetCursor = getRelationTargetCursor(Basket.class);
            try {
                basket.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String categoryUUID = entity.getCategoryUUID();
        int __id1 = categoryUUID != null ? __ID_categoryUUID : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        // Flag 3 writes the whole object in one call. Two strings and one long fit in a single
        // collect call's slots, unlike Area, which needs two calls.
        long pk = Cursor.collect313311(this.cursor, entity.getId(), 3, __id1, categoryUUID, __id2, name,
            0, null, 0, null,
                __ID_basketId, entity.basket.getTargetId(),
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0,
            0, 0.0f, 0, 0.0);
        entity.setId(pk);
        attachEntity(entity);
        // Must run after setId, so the items in this list can be linked to the category's new key.
        checkApplyToManyToDb(entity.items, BasketItem.class);
        return pk;
    }

    /**
     * Gives the entity the store, so its basket and items relations can load through it later.
     */
    private void attachEntity(BasketCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
