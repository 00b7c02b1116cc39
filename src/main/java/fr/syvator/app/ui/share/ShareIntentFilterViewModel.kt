/*
 * Turns the share data the view model was created with into resolved data and exposes the latest
 * value as observable state. At construction it launches one coroutine that builds a flow for the
 * kind of share and collects it, and each value that flow emits replaces the data in the state.
 * The nested Factory passes the share data and repository through, so the view model can be
 * created by the lifecycle framework.
 */
package fr.syvator.app.ui.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ShareRepository
import app.repository.resolve
import app.repository.resolveShare

class ShareIntentFilterViewModel(
    private val unresolvedShareData: ShareData,
    private val shareRepository: ShareRepository,
) : ViewModel() {

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State())
    /**
     * Observers get a read-only view, and only this class writes through mutableState.
     */
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // The coroutine is tied to viewModelScope, so resolution stops when the view model is
        // cleared.
        viewModelScope.launch {
            when (val data = unresolvedShareData) {
                is ShareData.ExternalMultiShare -> shareRepository.resolve(data)
                is ShareData.ExternalPrimitiveShare -> flowOf(ResolvedShareData.Primitive(data.text))
                is ShareData.ExternalSingleShare -> flow {
                    // The flow's own collector is handed to resolveShare, so whatever it emits
                    // reaches the collect below.
                    shareRepository.resolveShare(this, data)
                }
            }.collect { data ->
                mutableState.update { it.copy(data = data) }
            }
        }
    }

    /**
     * Data stays null until the first value is emitted, which callers can treat as not yet
     * resolved.
     */
    data class State(val data: ResolvedShareData? = null)

    class Factory(private val unresolvedShareData: ShareData, private val shareRepository: ShareRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast throws if the requested class cannot hold a ShareIntentFilterViewModel.
            return modelClass.cast(ShareIntentFilterViewModel(unresolvedShareData, shareRepository)) as T
        }
    }
}
