/*
 * Fills an AccessibilityNodeInfoCompat with collection data for a p_2 node. setCollectionInfo uses
 * a stored entry looked up with l_2.a under s_2.a_5.a() when one exists. Otherwise it and
 * setCollectionItemInfo both build a flat layout from the children that pass i(s_2.a_5.u()), and
 * isAligned chooses between one row and one column. The item side scans the parent's children with
 * the same check, so each item's index lands on the axis the parent was given.
 */
package accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import c1.g_2
import x1.b_2
import x1.c_2
import x1.l_2
import x1.p_2
import x1.s_2
import kotlin.math.abs

// true when the items spread further horizontally than vertically
private fun isAligned(items: List<p_2>): Boolean {
    // Zero or one item counts as aligned, so a single matching child becomes 1 row by 1 column.
    if (items.size < 2) return true
    // absolute x and y distance between the centers of each pair of neighbouring items
    val deltas = items.zipWithNext { first, second ->
        g_2.a(
            abs(first.f().g().o() - second.f().g().o()),
            abs(first.f().g().p() - second.f().g().p())
        )
    }

    val total = if (deltas.size == 1) {
        deltas.first()
    } else {
        deltas.reduce { acc, next -> acc.t(next) }
    }
    // Equal totals give false, so a tie yields N rows by 1 column.
    return total.f() < total.e()
}


val p_2.isCollection: Boolean
    get() = l_2.a(h(), s_2.a_5.a()) != null || l_2.a(h(), s_2.a_5.t()) != null

// negative row or column counts mark a collection whose size is not known
private fun b_2.isLazyCollection(): Boolean {
    return b() < 0 || a() < 0
}

fun setCollectionInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    // A stored entry wins and the function returns early, skipping the child scan.
    l_2.a(node.h(), s_2.a_5.a())?.let { rangeInfo ->
        info.setCollectionInfo(rangeInfo.toRangeInfo())
        return
    }

    // default to just flat info
    val items = mutableListOf<p_2>()

    val hScrollable = l_2.a(node.h(), s_2.a_5.t())
    // Without the t() entry, items stays empty and info is left unset.
    if (hScrollable != null) {
        node.o().forEach { child ->
            if (child.h().i(s_2.a_5.u())) {
                items.add(child)
            }
        }
    }

    if (items.isNotEmpty()) {
        val isAligned = isAligned(items)
        // Example: three aligned children give obtain(1, 3, false, 0); three unaligned ones give
        // obtain(3, 1, false, 0).
        info.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                if (isAligned) 1 else items.size,
                if (isAligned) items.size else 1,
                false,
                0
            )
        )
    }
}

fun setCollectionItemInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    // There is no return here, so if the parent checks below pass, the computed item info replaces
    // this one.
    l_2.a(node.h(), s_2.a_5.b())?.let { rsCollection ->
        info.setCollectionItemInfo(rsCollection.toCollectionItemInfo(node))
    }

    val parent = node.m() ?: return

    if (l_2.a(parent.h(), s_2.a_5.t()) != null) {
        val collectionInfo = l_2.a(parent.h(), s_2.a_5.a())
        if (collectionInfo != null && collectionInfo.isLazyCollection()) {
            return
        }
        if (!node.h().i(s_2.a_5.u())) {
            return
        }

        val items = mutableListOf<p_2>()
        var itemIndex = 0

        // the item's index is the number of matching siblings placed before it
        parent.o().forEach { child ->
            if (child.h().i(s_2.a_5.u())) {
                items.add(child)
                // Example: matching siblings at k0 values 10, 40 and 70, with this node at 40,
                // give itemIndex 1; equal values are not counted.
                if (child.k().k0() < node.k().k0()) {
                    ++itemIndex
                }
            }
        }

        if (items.isNotEmpty()) {
            val isAligned = isAligned(items)
            val isSelected = node.h().o(s_2.a_5.u()) {
                false // default to unselected
            }

            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                if (isAligned) 0 else itemIndex,
                1,
                if (isAligned) itemIndex else 0,
                1,
                false,
                isSelected
            )?.let {
                info.setCollectionItemInfo(it)
            }
        }
    }
}

/**
 * Passes b() as the row count and a() as the column count, the same values isLazyCollection tests
 * for being negative.
 */
private fun b_2.toRangeInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        b(),
        a(),
        false,
        0
    )
}

private fun c_2.toCollectionItemInfo(
    itemNode: p_2
): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        c(),
        d(),
        a(),
        b(),
        false,
        itemNode
            .h()
            .o(s_2.a_5.u()) { false }
    )
}
