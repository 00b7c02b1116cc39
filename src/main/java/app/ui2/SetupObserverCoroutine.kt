package app.ui2

import fr.syvator.app.domain.entities.fold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun CoroutineScope.setupObserver(viewModel: MainViewModel) {
    // Met à jour le total des non-lus à partir des équipes
    launch {
        viewModel.mainRepository.aggregatedTeams.collectLatest {
            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(unread = it.map { it.unread }.fold())
            }
        }
    }


    launch {
        viewModel.statusRepository.healthCheck.collectLatest {
            viewModel.uiState.update { currentUiState ->
                currentUiState.copy(latestHealthCheck = it)
            }
        }
    }

    // Émet une commande tant que le parrainage n'a pas été traité
    launch {
        viewModel.dataStoreHelper.preferences.map { it.isReferralHandled }
            .distinctUntilChanged()
            .collect {
                if (!it)
                    viewModel.commands.emit(Unit)
            }
    }
}
