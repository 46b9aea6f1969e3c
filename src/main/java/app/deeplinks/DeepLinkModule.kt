/*
 * Builds the deep link chain by hand: the API-backed source wraps SocialApi, and the repository
 * wraps whichever source it is given.
 */
package app.deeplinks

import app.config.source.SocialApi
import app.deeplinks2.DeepLinksApiSource
import app.deeplinks2.DeepLinksSource

class DeepLinkModule {
    fun provideRemoteSource(api: SocialApi): DeepLinksSource {
        return DeepLinksApiSource(api)
    }

    fun provideRepository(remoteDataSource: DeepLinksSource): DeepLinkDataSource {
        return DeepLinkRepositoryImpl(remoteDataSource)
    }
}
