/*
 * Renders the selected tab's own content inside the Scaffold padding.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.compose2.SpecificTeamTabContent

/**
 * Content lambda for tab content.
 */
class TabContentLambda(private val tab: SpecificTeamTabContent) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The tab supplies its content, and the padding keeps it clear of the bars.
        tab.content(paddingValues)
    }
}
