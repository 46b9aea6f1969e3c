/*
 * Writes BasketCategory objects into an ObjectBox store. put stores a new Basket target first when
 * the relation requires it. It then writes both strings and the basket ID in one native call and
 * sets the returned ID on the entity. After that, pending changes to its items relation are
 * applied.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class BasketCategoryCursor extends Cursor<BasketCategory> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class BasketCategoryCursorFactory implements CursorFactory<BasketCategory> {
        @Override
        public Cursor<BasketCategory> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketCategoryCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BasketCategoryEntityInfo.BasketCategoryIdGetter idGetter = BasketCategoryEntityInfo.idGetter;

    private final static int __ID_categoryUUID = BasketCategoryEntityInfo.categoryUuid.id;
    private final static int __ID_name = BasketCategoryEntityInfo.name.id;
    private final static int __ID_basketId = BasketCategoryEntityInfo.basketId.id;


    public BasketCategoryCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, BasketCategoryEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(BasketCategory entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(BasketCategory entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given BasketCategory in this box
     *
     * @return The ID of the BasketCategory in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(BasketCategory entity) {
        {
            // to-one: Basket
            ToOne<Basket> basket = entity.basket;
            // The basket target is put first, through a cursor closed in finally, so getTargetId
            // below returns its assigned ID.
            if (basket != null && basket.internalRequiresPutTarget()) {
                Cursor<Basket> targetCursor = getRelationTargetCursor(Basket.class);
                try {
                    basket.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String categoryUUID = entity.getCategoryUUID();
        // A null string gets property ID 0, so the native call leaves it out.
        int __id1 = categoryUUID != null ? __ID_categoryUUID : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        long basketId = entity.basket.getTargetId();
        // Flags 3 make this single call both start and complete the put; with the entity's ID 0
        // the store assigns a new one and returns it.
        long id = collect313311(cursor, entity.getId(), 3, __id1, categoryUUID, __id2, name, 0, null, 0, null, __ID_basketId, basketId, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);

        entity.setId(id);
        attachBoxStore(entity);


        // Runs after setId so the items can be linked to this category's ID.
        checkApplyToManyToDb(entity.items, BasketItem.class);

        return id;
    }
}
