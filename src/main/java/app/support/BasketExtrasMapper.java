/*
 * Checks whether a basket item's chosen extras meet each extra category's minimum and maximum
 * counts, and turns selected extra sizes into basket extra items. isSelectionValid walks the
 * category-to-count map and applies the private helpers to each entry: first a size check, then
 * the count limits, then the parent test. toBasketExtraItems is the only instance method and does
 * not depend on that validation.
 */
package app.support;

import com.prinelio.datasource.local.model.BasketExtraItem;
import com.prinelio.datasource.remote.model.others.ExtraItemCategory;
import com.prinelio.datasource.remote.model.others.ExtraItemSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketExtrasMapper {

    BasketExtrasMapper() {
    }

    /**
     * Returns true when the category has no parent UUID, or when some selected extra's item UUID
     * equals it. A child category whose parent extra is not among the selected extras is therefore
     * skipped by the validation.
     */
    private static boolean hasAvailableParent(Map.Entry<ExtraItemCategory, Integer> i, List<ExtraItemSize> extras) {
        String parentUUID = i.getKey().getData().getParentUUID();
        if(parentUUID == null) return true;
        for (ExtraItemSize e2 : extras) {
            if (e2.extraItem.getUuid().equals(i.getKey().getData().getParentUUID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both bounds are inclusive: with minimum 1 and maximum 3, counts 1, 2 and 3 pass, while 0 or
     * 4 fail.
     */
    private static boolean isOutsideLimits(Map.Entry<ExtraItemCategory, Integer> i) {
        return i.getValue() < i.getKey().getData().getMinimumAllowedExtra()
                || i.getValue() > i.getKey().getData().getMaximumAllowedExtra();
    }

    // Invalid as soon as one applicable category is outside its allowed count
    public static boolean isSelectionValid(String sizeUUID, Map<ExtraItemCategory, Integer> allExtras, List<ExtraItemSize> extras) {
        for (Map.Entry<ExtraItemCategory, Integer> e : allExtras.entrySet()) {
            // A size-restricted category counts only when its size list holds sizeUUID, so its
            // limits are ignored for other sizes. An unrestricted category is always checked,
            // subject to the parent test.
            boolean invalid = e.getKey().getData().getSizeRestricted()
                    ? e.getKey().getItemSizeUUIDs().contains(sizeUUID) && isOutsideLimits(e) && hasAvailableParent(e, extras)
                    : isOutsideLimits(e) && hasAvailableParent(e, extras);
            if (invalid) {
                return false;
            }
        }
        return true;
    }

    /**
     * Produces one basket item per input, in input order, and an empty list gives an empty result.
     */
    public List<BasketExtraItem> toBasketExtraItems(List<ExtraItemSize> extraItemSizeList) {
        List<BasketExtraItem> basketExtraItems = new ArrayList<>();
        for (ExtraItemSize extraItemSize : extraItemSizeList) {
            basketExtraItems.add(new BasketExtraItem(extraItemSize));
        }
        return basketExtraItems;
    }
}
