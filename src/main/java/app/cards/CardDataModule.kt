/*
 * Builds the card data layer by hand: a local card source, a remote source wrapping the given
 * PaymentCardService, and a repository joining both. Each call constructs a new instance, and
 * nothing is cached.
 */
package app.cards

import app.config.source.PaymentCardService
import r8.CreditCardSource
import r8.LocalCreditCardSource
import card.RemoteCardSource
import card.RemoteCardSourceImpl

class CardDataModule {
    fun createLocalSource(): CreditCardSource {
        return LocalCreditCardSource()
    }
    fun createRemoteSource(api: PaymentCardService): RemoteCardSource {
        return RemoteCardSourceImpl(api)
    }
    fun createRepository(localSource: CreditCardSource, remoteSource: RemoteCardSource): CardRepository {
        return CardRepositoryImpl(localSource, remoteSource)
    }
}
