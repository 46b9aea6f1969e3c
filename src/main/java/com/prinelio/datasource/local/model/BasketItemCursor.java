/*
 * Writes BasketItem objects into an ObjectBox store. put stores a new BasketCategory target first
 * when the relation requires it, then writes four strings in a first native call. A second,
 * completing call writes three more strings, the category ID, the quantity and the price, and
 * returns the ID that is set on the entity. Pending changes to the extras relation are applied
 * last, once the item has its ID.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class BasketItemCursor extends Cursor<BasketItem> {
    /**
     * ObjectBox calls this to get a cursor bound to a transaction and a native cursor handle.
     */
    static final class BasketItemCursorFactory implements CursorFactory<BasketItem> {
        @Override
        public Cursor<BasketItem> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new BasketItemCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final BasketItemEntityInfo.BasketItemIdGetter idGetter = BasketItemEntityInfo.idGetter;

    /**
     * Real property IDs; a collect call skips any slot whose ID is passed as 0.
     */
    private final static int __ID_uuid = BasketItemEntityInfo.uuid.id;
    private final static int __ID_name = BasketItemEntityInfo.name.id;
    private final static int __ID_price = BasketItemEntityInfo.price.id;
    private final static int __ID_comment = BasketItemEntityInfo.comment.id;
    private final static int __ID_itemSizeUuid = BasketItemEntityInfo.itemSizeUuid.id;
    private final static int __ID_itemSizeName = BasketItemEntityInfo.itemSizeName.id;
    private final static int __ID_quantity = BasketItemEntityInfo.quantity.id;
    private final static int __ID_photoUrl = BasketItemEntityInfo.photoUrl.id;
    private final static int __ID_basketItemUUID = BasketItemEntityInfo.basketItemUUID.id;
    private final static int __ID_categoryId = BasketItemEntityInfo.categoryId.id;


    public BasketItemCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, BasketItemEntityInfo.INSTANCE, boxStore);
    }

    private void attachBoxStore(BasketItem entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(BasketItem entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts the given BasketItem in this box
     *
     * @return The ID of the BasketItem in the box (because when it is new; an ID is assigned by this Put operation)
     */
    @Override
    public final long put(BasketItem entity) {
        {
            // to-one: BasketCategory
            ToOne<BasketCategory> category = entity.category;
            // The category target is put first, through a cursor closed in finally, so getTargetId
            // below returns its assigned ID.
            if (category != null && category.internalRequiresPutTarget()) {
                Cursor<BasketCategory> targetCursor = getRelationTargetCursor(BasketCategory.class);
                try {
                    category.internalPutTarget(targetCursor);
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
        String comment = entity.getComment();
        int __id3 = comment != null ? __ID_comment : 0;
        String itemSizeUUID = entity.getItemSizeUUID();
        int __id4 = itemSizeUUID != null ? __ID_itemSizeUuid : 0;

        // Flag 1 starts a multi-call put; collect400000 holds exactly four strings, so the other
        // three go in the completing call.
        collect400000(cursor, 0, 1, __id1, uuid, __id2, name, __id3, comment, __id4, itemSizeUUID);

        String itemSizeName = entity.getItemSizeName();
        int __id5 = itemSizeName != null ? __ID_itemSizeName : 0;
        String photoUrl = entity.getPhotoUrl();
        int __id6 = photoUrl != null ? __ID_photoUrl : 0;
        String basketItemUUID = entity.getBasketItemUUID();
        int __id7 = basketItemUUID != null ? __ID_basketItemUUID : 0;
        // Read after the target put above, so a newly created category already has its ID here.
        long categoryId = entity.category.getTargetId();

        // Flag 2 completes the put. The category ID and quantity take the first two long slots and
        // the price takes the one double slot. A key of 0 makes the store assign a new ID.
        long id = collect313311(cursor,
                entity.getId(), 2,__id5, itemSizeName, __id6, photoUrl, __id7, basketItemUUID,
                0, null, __ID_categoryId, categoryId,
                __ID_quantity, entity.getQuantity(),
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0f,
                __ID_price, entity.getPrice());
        entity.setId(id);
        // Gives the entity the store its relations work through.
        attachBoxStore(entity);

        // Applied after setId so the extras are linked to this item's ID.
        checkApplyToManyToDb(entity.extras, BasketExtraItem.class);

        return id;
    }
}
