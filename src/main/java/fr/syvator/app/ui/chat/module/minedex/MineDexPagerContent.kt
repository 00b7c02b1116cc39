/*
 * Builds the page body of the MineDex history pager for a page index. The FIRST tab shows the
 * patient's entries behind a loading placeholder. The SECOND tab shows a scrollable chart list.
 * Every page gets the same state, padding and callbacks.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.BaseAttachment
import kotlin.enums.EnumEntries
import app.search.LoadableContentScaffold
import app.minedex.MineDexHistoryTab

class MineDexPagerContent(
    private val tabs: EnumEntries<MineDexHistoryTab>,
    private val contentState: MineDexScreenState,
    private val contentPadding: PaddingValues,
    private val onPageSelected: (MineDexAction) -> Unit,
    private val onAttachmentClick: (BaseAttachment) -> Unit,
) {
    @Composable
    fun Page(index: Int) {

        // index must be a valid position in tabs, or the lookup throws.
        when (tabs[index]) {
            MineDexHistoryTab.FIRST -> {
                // The entries resource goes to LoadableContentScaffold, with MineDexLoadingContent
                // in its loading slot and the entry list as its main content.
                LoadableContentScaffold(
                    contentState.entries,
                    null,
                    loadingContent = { MineDexLoadingContent(contentPadding).Content() },
                ) {
                    MineDexContentScaffold(
                        contentPadding,
                        contentState,
                        onPageSelected,
                        onAttachmentClick
                    ).Content()
                }
            }

            MineDexHistoryTab.SECOND -> {
                // Padding comes before verticalScroll, so the inset stays fixed while the charts
                // scroll inside it.
                MineDexChartList(
                    contentState.chartData,
                    Modifier.padding(contentPadding)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                )
            }
        }
    }
}
