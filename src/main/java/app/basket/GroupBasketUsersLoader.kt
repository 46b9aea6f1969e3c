package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import io.reactivex.Single as w_2
import io.reactivex.functions.Function as g_2

/**
 * Passes the basket UUID straight to the repository, with no validation or mapping.
 */
class GroupBasketUsersLoader(private val basketRepository: BasketRepository) : g_2<String, w_2<List<GroupBasketUserResponse>>> {

    override fun apply(basketUUID: String): w_2<List<GroupBasketUserResponse>> {
        return basketRepository.getGroupBasketUsers(basketUUID)
    }
}
