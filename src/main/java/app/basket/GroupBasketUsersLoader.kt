/*
 * Maps a basket UUID to the list of users in that group basket, taken directly from
 * getGroupBasketUsers and exposed as an RxJava Function.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class GroupBasketUsersLoader(private val basketRepository: BasketRepository) : Function<String, Single<List<GroupBasketUserResponse>>> {

    override fun apply(basketUUID: String): Single<List<GroupBasketUserResponse>> {
        return basketRepository.getGroupBasketUsers(basketUUID)
    }
}
