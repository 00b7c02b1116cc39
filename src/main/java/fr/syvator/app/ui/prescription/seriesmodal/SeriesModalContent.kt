/*
 * Draws the series modal below its header, choosing between two bodies by visible: when it is
 * false, a lazy list of the series items; when it is true, a tabbed document picker. The picker
 * reads its state from the bottom sheet's select-documents view model and builds tabs for the
 * payload's team and first slug. Tab callbacks go to the view model's createPrescription and to
 * the sheet's dismiss and openDocument. Every new documents list is also handed back to the sheet.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import documents.rememberDocumentTabs

@Composable
internal fun SeriesModalContent(
    state: SeriesModalState,
    onAction: (SeriesModalAction) -> Unit,
    bottomSheet: RxSeriesModalBottomSheet,
    visible: MutableState<Boolean>,
    composeView: ComposeView,
) {
    Column {
        // The header gets onSurface as its default content color, so text and icons without an
        // explicit color use it.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
            SeriesModalHeaderLambda(composeView = composeView, sheet = bottomSheet)
        }
        if (!visible.value) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                seriesModalItems(state, onAction, bottomSheet, visible)
            }
        } else {
            val viewModel = bottomSheet.selectDocumentsViewModelState
            val uiState = viewModel.value.state.collectAsState()
            // Deriving the flag means readers recompose only when the list switches between empty
            // and non-empty, not on every change to its contents.
            val hasDocuments = remember { derivedStateOf { uiState.value.documents.isNotEmpty() } }
            val payload = bottomSheet.navArgs.payload
            // The payload must carry at least one slug, because first() throws on an empty list.
            val slug = bottomSheet.navArgs.payload.slugs.first()
            val tabs = rememberDocumentTabs(
                payload.team,
                slug,
                true,
                hasDocuments,
                viewModel.value::createPrescription,
                { bottomSheet.dismiss() },
                { document -> bottomSheet.openDocument(document) },
            )
            // The tab list must not be empty: with no tabs, lastIndex is -1 and coerceIn(0, -1)
            // throws.
            val selectedTab = remember {
                // The selected tab's index in tabs; a tab the list lacks gives the first one.
                derivedStateOf { tabs.indexOfFirst { it.item.tab == uiState.value.selectedTab }.coerceIn(0, tabs.lastIndex) }
            }
            val documents = uiState.value.documents
            // The effect restarts whenever the documents list changes by equality and passes the
            // current list to the sheet.
            LaunchedEffect(documents) {
                bottomSheet.onDocumentsChanged(uiState.value.documents)
            }
            Column(modifier = Modifier.fillMaxSize()) {
                ScrollableTabRow(
                    selectedTabIndex = selectedTab.value,
                    modifier = Modifier.fillMaxWidth(),
                    edgePadding = 16.dp,
                    divider = {},
                ) {
                    SeriesModalTabs(tabs = tabs, bottomSheet = bottomSheet, uiState = uiState)
                }
                HorizontalDivider()
                // Only the selected tab's content is composed, and it gets no extra padding.
                tabs[selectedTab.value].content(PaddingValues())
            }
        }
    }
}
