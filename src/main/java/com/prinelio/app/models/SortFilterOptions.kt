/*
 * Mutable, parcelable sort and filter state whose original category and mood act as the defaults
 * that reset restores.
 */
package com.prinelio.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SortFilterOptions(
        var count: Int = 0,
        var features: Features = Features(),
        var showSort: Boolean = true,
        var sortIndex: Int = -1,
        var sort: String? = null,
        var orignalCategory: String? = null,
        var originalCategoryIndex: Int = -1,
        var category: String? = null,
        var categoryIndex: Int = -1,
        var originalMood: String? = null,
        var originalMoodIndex: Int = -1,
        var mood: String? = null,
        var moodIndex: Int = -1
) : Parcelable {

    /**
     * Restores category and mood from their originals but leaves sort, sortIndex and showSort
     * untouched.
     */
    fun reset() {
        features = Features()
        category = orignalCategory
        mood = originalMood
        moodIndex = originalMoodIndex
        categoryIndex = originalCategoryIndex
        // Counts the non-null filters: a set original category with a null mood gives 1.
        count = (if (category != null) 1 else 0) + (if (mood != null) 1 else 0)
    }
}
