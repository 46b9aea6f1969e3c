package app.pagination

import com.prinelio.datasource.remote.model.others.Tracking

class PageTokenTracker {
    private val tokensByPage = HashMap<Int, String>()

    fun buildTracking(
        index: Int,
        pageSize: Int,
        recommended: Boolean?
    ): Tracking {
        // Pages are numbered from 1
        val page = index / pageSize + 1
        // With pageSize 10, index 25 gives page 3, rank 5 and index 26; the uuid stays null until
        // that page's token is put.
        // The page's token travels as the tracking uuid; the rank on the page is kept as the
        // (not serialised) adapter index.
        return Tracking(
            uuid = tokensByPage[page],
            index = index + 1,
            recommended = recommended!!,
            adapterIndex = index % pageSize,
        )
    }

    fun putToken(
        page: Int,
        token: String
    ) {
        // A later token for the same page replaces the earlier one.
        tokensByPage[page] = token
    }
}
