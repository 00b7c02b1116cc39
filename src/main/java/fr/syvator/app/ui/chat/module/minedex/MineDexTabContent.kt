package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.minedex.MineDexHistoryTab
import app.minedex.MineDexTab
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.domain.entities.BaseAttachment
import kotlin.enums.EnumEntries

/**
 * The pain-care patient screen's body (MineDexPatientScreen draws it inside its scaffold, under
 * [insetsPadding]): MineDexPatientScreenContent over [uiState] for the tab
 * [selectedTabIndex] picks in [tabs] (the history pager over [dataTabs], or the patient's card and
 * its edit form). [dispatch] takes the screen's actions (a submitted edit reloads the patient,
 * Retry); [doctorState] holds the slug of a doctor picked through the picker until the edit form
 * takes it (MineDexMessageEffect). While the patient tab is shown, the edit form's doctor field
 * (MineDexAddPatientViewModel's, the view model that MineDexPatientScreenContent shows in edit
 * mode) opens the picker through [openAddDoctor].
 */
@Composable
fun MineDexTabContent(
    tabs: EnumEntries<MineDexTab>,
    selectedTabIndex: MutableIntState,
    pagerState: PagerState,
    dataTabs: EnumEntries<MineDexHistoryTab>,
    uiState: MineDexUiState,
    insetsPadding: PaddingValues,
    dispatch: (MineDexAction) -> Unit,
    onFileClick: (BaseAttachment) -> Unit,
    openAddDoctor: () -> Unit,
    doctorState: MutableState<String?>,
) {
    if (tabs[selectedTabIndex.intValue] == MineDexTab.PATIENT) {
        hiltViewModel<MineDexAddPatientViewModel>().interactionFlow.collectInLaunchedEffect {
            if (it == MineDexNavigationEvent.OpenAddDoctor) openAddDoctor()
        }
    }
    val state = remember(uiState) { MineDexPatientState(uiState) }
    MineDexPatientScreenContent(
        tabs = tabs,
        selectedTabIndex = selectedTabIndex,
        pagerState = pagerState,
        historyTabs = dataTabs,
        state = state,
        paddingValues = insetsPadding,
        onAction = dispatch,
        onAttachmentClick = onFileClick,
        onRetry = { dispatch(MineDexAction.Retry) },
        message = doctorState,
    )
}
