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
        // With pageSize 10, index 25 gives page 3, rank 5 and index 26; userToken stays null until
        // that page's token is put.
        return Tracking(
            userToken = tokensByPage[page],
            rank = index % pageSize,
            recommended = recommended!!,
            index = index+1,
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
