/*
 * Lets a paging source be written with RxJava. Subclasses supply loadSingle, and the final load
 * suspends until that Single succeeds; if the Single fails, load rethrows its error.
 */
package rxpaging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>(){

    abstract fun loadSingle(params: LoadParams<Key>) : Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        return loadSingle(params).await()
    }
}
