package app.team.directory

import androidx.lifecycle.ViewModel
import app.storage.FileCacheManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import v1.d0_2

class ProfessionalInformationViewModel(internal val fileManager: FileCacheManager) : ViewModel() {
    val uiState = MutableStateFlow(d0_2.a()).asStateFlow()
    /**
     * Starts empty, so collectors see no tabs until a list is published.
     */
    private val scope = MutableStateFlow(listOf<TeamSettingsProfessionalInformationTabContent>())
    val tabsFlow = scope.asStateFlow()
}
