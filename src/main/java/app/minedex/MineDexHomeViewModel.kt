package app.minedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.module.MineDexRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import results.AppError
import results.Outcome

/**
 * The pain-care home's state, which [MineDexLoadableContent] draws: the chan's module data of
 * [teamStoreKey], loaded through [mineDexRepository], gives the access; the server refusing it
 * gives none. Until it is loaded (the first load, a reload, or a load that could not reach the
 * server) the home is loading, with the last failure as its error, and [retry] loads it again.
 */
@HiltViewModel(assistedFactory = MineDexHomeViewModel.Factory::class)
class MineDexHomeViewModel @AssistedInject constructor(
    @Assisted private val teamStoreKey: TeamStoreKey,
    private val mineDexRepository: MineDexRepository,
) : ViewModel() {

    private val reloading = MutableStateFlow(false)

    val uiState: StateFlow<MineDexScreenUiState> =
        combine(mineDexRepository.observeChan(teamStoreKey, false), reloading) { outcome, reloading ->
            val error = (outcome as? Outcome.OutcomeError)?.error
            MineDexScreenUiState(
                access = MineDexScreenUiState.Access(canAccess = outcome is Outcome.OutcomeSuccess),
                loading = reloading || outcome == null || (error != null && error !is AppError.ApiError),
                loadingError = error?.message(),
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, MineDexScreenUiState(loading = true))

    /** Loads the chan's module data again; the home is loading meanwhile. */
    fun retry() {
        if (reloading.value) return
        reloading.value = true
        viewModelScope.launch {
            try {
                mineDexRepository.cacheChanData(teamStoreKey)
            } finally {
                reloading.value = false
            }
        }
    }

    @AssistedFactory
    fun interface Factory {
        fun create(teamStoreKey: TeamStoreKey): MineDexHomeViewModel
    }
}
