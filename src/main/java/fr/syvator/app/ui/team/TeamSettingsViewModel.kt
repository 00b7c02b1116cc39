/*
 * Keeps the UI state of a team's settings screen in one StateFlow: the title, the visible tabs and
 * the selected tab index. The team slug comes from saved navigation arguments. Two concurrent
 * coroutines then read the team and its certification from the repositories and fold each emission
 * into that state. A certification adds a tab, and its status on the first emission picks the
 * starting tab.
 */
package fr.syvator.app.ui.team

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.Certification
import java.util.EnumSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.AccountRepository
import app.repository.CertificationRepository
import app.repository.TeamRepository
import teamsettings.TeamArgs
import teamsettings.TeamSettingsTab

class TeamSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val certificationRepository: CertificationRepository,
    private val teamRepository: TeamRepository,
    accountRepository: AccountRepository,
) : ViewModel() {
    /**
     * Assigned in the first init block, because Kotlin runs init blocks in declaration order and
     * the second block reads teamSlug.
     */
    val teamArgs: TeamArgs

    init {
        // Throws IllegalArgumentException when the key is absent, and requireNotNull throws when
        // it holds null, so construction never ends without a team.
        require(savedStateHandle.contains("team")) {
            "Required argument \"team\" is missing and does not have an android:defaultValue"
        }
        val team =
            requireNotNull(savedStateHandle.get<String>("team")) {
                "Argument \"team\" is marked as non-null but was passed a null value"
            }
        teamArgs = TeamArgs(team)
    }

    data class UiState(
        val teamName: String? = null,
        val currentTab: Int = 0,
        val tabs: EnumSet<TeamSettingsTab> =
            EnumSet.of(TeamSettingsTab.NOTIFICATIONS, TeamSettingsTab.USER_MEDICAL_SHARE, TeamSettingsTab.INFORMATION),
    )

    private val _uiState = MutableStateFlow(UiState())
    val state = _uiState.asStateFlow()

    init {
        /**
         * Both collectors are children of viewModelScope, so they run side by side and stop when
         * the view model is cleared.
         */
        viewModelScope.launch {
            launch {
                teamRepository.getTeam(teamArgs.teamSlug).collectLatest { team ->
                    _uiState.update {
                        // A null team clears the name. Each collector copies only its own fields,
                        // so team updates never undo the tab fields.
                        it.copy(teamName = team?.name)
                    }
                }
            }
            launch {
                // Each emission rebuilds the tab set: four tabs with a certification and three
                // without, kept by EnumSet in enum declaration order.
                certificationRepository.certificationDataSource.getCertifications(teamArgs.teamSlug)
                    .collectIndexed { index, certification ->
                        val tabs =
                            if (certification != null) {
                                EnumSet.of(
                                    TeamSettingsTab.CERTIFICATION,
                                    TeamSettingsTab.NOTIFICATIONS,
                                    TeamSettingsTab.USER_MEDICAL_SHARE,
                                    TeamSettingsTab.INFORMATION,
                                )
                            } else {
                                EnumSet.of(
                                    TeamSettingsTab.NOTIFICATIONS,
                                    TeamSettingsTab.USER_MEDICAL_SHARE,
                                    TeamSettingsTab.INFORMATION,
                                )
                            }
                        _uiState.update {
                            // Example: a CERTIFIED first emission gives tab 1, and any other
                            // status or null gives 0. Later, tab 4 with no certification becomes
                            // 3, while tab 2 stays 2.
                            val newTab =
                                when {
                                    // First emission: the starting tab depends on the certification status
                                    index == 0 ->
                                        if (certification?.statusEnum == Certification.Status.CERTIFIED) {
                                            1
                                        } else {
                                            0
                                        }

                                    // Later emissions keep the selected tab, except tab 4 when there is no certification
                                    else -> if (it.currentTab == 4 && certification == null) 3 else it.currentTab
                                }
                            it.copy(currentTab = newTab, tabs = tabs)
                        }
                    }
            }
        }
    }

    /** Shows the tab at [index] of the tabs shown (TeamSettingsMembersContent's tab row). */
    fun selectTab(index: Int) {
        // The index is stored without a range check; later certification emissions keep it unless
        // it is 4 and the certification is gone.
        _uiState.update { it.copy(currentTab = index) }
    }
}
