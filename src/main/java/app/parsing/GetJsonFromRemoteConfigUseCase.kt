package app.parsing

import app.config.source.MoshiProvider
import com.squareup.moshi.adapter
import io.reactivex.Single

/**
 * Parses a JSON value read from Remote Config into T. Parsing runs when the Single is subscribed;
 * malformed JSON ends it with an error. An unset key (the in-app default "") reads as an empty
 * object, whose fields keep their defaults.
 */
class GetJsonFromRemoteConfigUseCase {

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> getJsonFrom(jsonString: String): Single<T> =
        Single.fromCallable { MoshiProvider.createMoshi().adapter<T>().fromJson(jsonString.ifEmpty { "{}" })!! }

    inline fun <reified T> getJsonFromRemoteConfig(json: String): Single<T> = getJsonFrom(json)
}
