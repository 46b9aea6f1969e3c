/*
 * Fetches the folder list by delegating straight to RecommendationRepository, with no mapping or
 * scheduling added.
 */
package app.usecase

import app.feed.repository.RecommendationRepository
import domain.FolderDomain
import io.reactivex.rxjava3.core.Single

class GetFoldersUseCase(
    private val repository: RecommendationRepository
) {
    fun getFolders(): Single<List<FolderDomain>> {
        return repository.getFolders()
    }
}
