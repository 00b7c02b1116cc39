package app.ncbi

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MedicalEncyclopediaRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One NCBI record's details and similar articles, for the details route "{team}/details/{id}"
 * (its arguments "team" and "id" arrive through the SavedStateHandle). Loads on creation; a failed
 * load keeps the error message in [uiState] until [onRetry].
 */
@HiltViewModel
class NcbiSearchDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: MedicalEncyclopediaRepository,
) : ViewModel() {

    val team: String = requireNotNull(savedStateHandle.get<String>("team"))

    val id: String? = savedStateHandle.get<String>("id")

    private val mutableUiState = MutableStateFlow(NcbiDetailsState())
    val uiState: StateFlow<NcbiDetailsState> = mutableUiState.asStateFlow()

    init {
        load()
    }

    fun onRetry() {
        load()
    }

    private fun load() {
        val id = id ?: return
        mutableUiState.update { it.copy(initLoading = true, apiError = null) }
        viewModelScope.launch {
            try {
                val details = repository.getTeamStore(team).getNcbiDetails(id)
                mutableUiState.update { it.copy(initLoading = false, detailsResult = details) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableUiState.update { it.copy(initLoading = false, apiError = e.message.orEmpty()) }
            }
        }
    }
}
