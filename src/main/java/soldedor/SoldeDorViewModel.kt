/*
 * Loads the user, then the restaurant tags for that user's area, and filters the shown tags by
 * name. Each userData change calls loadTags, which fetches only after the user load succeeded and
 * while no tag load is running; results fill asyncTags and tags.
 */
package soldedor

import com.airbnb.mvrx.BaseMvRxViewModel
import app.schedulers.SchedulerProvider
import app.usecase.GetTagsUseCase
import app.userinfo.ClientVersionProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import io.reactivex.Single

class SoldeDorViewModel(
    initialState: SoldeDorState,
    private val userInfoDomainUseCase: ClientVersionProvider,
    private val getTagsUseCase: GetTagsUseCase,
    private val lazySchedulers: SchedulerProvider,
) : BaseMvRxViewModel<SoldeDorState>(initialState) {

    companion object : MavericksViewModelFactory<SoldeDorViewModel, SoldeDorState> by HiltMavericksViewModelFactory(SoldeDorViewModel::class.java)

    init {
        loadUserData()
        // reload the tags whenever the user data changes
        onEach(SoldeDorState::userData) { loadTags() }
    }

    /**
     * Single.just runs userInfoDomainUseCase.invoke() on the calling thread when it builds the
     * Single; only the subscription moves to io.
     */
    private fun loadUserData() = withState { _ ->
        Single.just(userInfoDomainUseCase.invoke())
            .subscribeOn(lazySchedulers.io())
            .execute { copy(userData = it) }
    }

    fun loadTags() = withState { state ->
        if (state.asyncTags !is Loading && state.userData is Success) {
            getTagsUseCase.invoke(
                state.userData().area.uuid
            )
                .subscribeOn(lazySchedulers.io())
                .execute {
                    // it() is null while loading or after a failure, so tags falls back to an
                    // empty list.
                    val data = it()
                    copy(
                        tags = data ?: emptyList(),
                        asyncTags = it
                    )

                }
        }
    }

    fun filterTags(s: String?) = withState { state ->
        if (state.asyncTags !is Success) return@withState
        s?.let { it ->
            setState {
                // Filters the full loaded list, not the current tags, so a wider query restores
                // entries; matching ignores case.
                val tags = state.asyncTags()
                copy(
                    tags = tags.filter {
                        it.tag.name.contains(s, true)
                    },
                )
            }
        }
    }

}
