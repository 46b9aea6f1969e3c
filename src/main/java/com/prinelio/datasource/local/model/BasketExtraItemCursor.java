/*
 * Writes BasketExtraItem objects into an ObjectBox store. put stores a new BasketItem target first
 * when the item relation requires it, then writes the properties in two native calls. The first
 * starts the put with four strings. The second adds three more strings, the item ID in a long slot
 * and the price in the double slot, completes the put and returns the ID. That ID is then set on
 * the entity.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class BasketExtraItemCursor extends Cursor<BasketExtraItem> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class BasketExtraItemCursorFactory implements CursorFactory<BasketExtraItem> {
        @Override
        public Cursor<BasketExtraItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketExtraItemCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BasketExtraItemEntityInfo.BasketExtraItemIdGetter idGetter = BasketExtraItemEntityInfo.idGetter;

    /**
     * Real property IDs; a collect call skips any slot whose ID is passed as 0.
     */
    private final static int __ID_uuid = BasketExtraItemEntityInfo.uuid.id;
    private final static int __ID_name = BasketExtraItemEntityInfo.name.id;
    private final static int __ID_description = BasketExtraItemEntityInfo.description.id;
    private final static int __ID_price = BasketExtraItemEntityInfo.price.id;
    private final static int __ID_itemSizeUuid = BasketExtraItemEntityInfo.itemSizeUuid.id;
    private final static int __ID_itemSizeName = BasketExtraItemEntityInfo.itemSizeName.id;
    private final static int __ID_extraCategoryUUID = BasketExtraItemEntityInfo.extraCategoryUuid.id;
    private final static int __ID_basketItemExtraUUID = BasketExtraItemEntityInfo.basketItemExtraUuid.id;
    private final static int __ID_itemId = BasketExtraItemEntityInfo.itemId.id;


    public BasketExtraItemCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, BasketExtraItemEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(BasketExtraItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(BasketExtraItem entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given BasketExtraItem in this box
     *
     * @return The ID of the BasketExtraItem in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(BasketExtraItem entity) {
        {
            // to-one: BasketItem
            ToOne<BasketItem> item = entity.item;
            // The item target is put first, through a cursor closed in finally, so the item ID
            // read below is already assigned.
            if (item != null && item.internalRequiresPutTarget()) {
                Cursor<BasketItem> targetCursor = getRelationTargetCursor(BasketItem.class);
                try {
                    item.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        String uuid = entity.getUuid();
        // Each null string gets property ID 0, so that slot is not written.
        int __id1 = uuid != null ? __ID_uuid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String itemSizeUUID = entity.getItemSizeUUID();
        int __id4 = itemSizeUUID != null ? __ID_itemSizeUuid : 0;

        // Flag 1 starts a multi-call put; collect400000 takes exactly four strings, so the
        // remaining three go in the completing call.
        collect400000(cursor, 0, 1, __id1, uuid, __id2, name, __id3, description, __id4, itemSizeUUID);

        String itemSizeName = entity.getItemSizeName();
        int __id5 = itemSizeName != null ? __ID_itemSizeName : 0;
        String extraCategoryUUID = entity.getExtraCategoryUUID();
        int __id6 = extraCategoryUUID != null ? __ID_extraCategoryUUID : 0;
        String basketItemExtraUUID = entity.getBasketItemExtraUUID();
        int __id7 = basketItemExtraUUID != null ? __ID_basketItemExtraUUID : 0;
        // Read after the target put above, so a newly created item already has its ID here.
        long itemId = entity.item.getTargetId();

        // Flag 2 completes the put with the entity's ID as key; when that is 0 the store assigns a
        // new ID and returns it. All slots not listed by name get property ID 0 and are skipped.
        long id = collect313311(cursor,
                entity.getId(), 2,__id5, itemSizeName,__id6, extraCategoryUUID,__id7, basketItemExtraUUID,
                0, null, __ID_itemId, itemId,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0f,
                __ID_price, entity.getPrice());

        entity.setId(id);
        // Gives the entity the store its relations work through.
        attachBoxStore(entity);

        return id;
    }
}
