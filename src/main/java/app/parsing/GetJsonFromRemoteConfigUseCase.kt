package app.parsing

import app.config.source.MoshiProvider
import com.squareup.moshi.adapter
import io.reactivex.Single

/**
 * Parses a JSON value read from Remote Config into T. Parsing runs when the Single is subscribed;
 * malformed or empty JSON ends it with an error.
 */
class GetJsonFromRemoteConfigUseCase {

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> getJsonFrom(jsonString: String): Single<T> =
        Single.fromCallable { MoshiProvider.createMoshi().adapter<T>().fromJson(jsonString)!! }

    inline fun <reified T> getJsonFromRemoteConfig(json: String): Single<T> = getJsonFrom(json)
}
