/*
 * Renders the localized text for a history pager tab, HISTORY or GRAPH, taken from string
 * resources. The when has no else branch, so each new MineDexHistoryTab value needs its own branch
 * here before the code will compile.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.minedex.MineDexHistoryTab
import androidx.compose.ui.res.stringResource as stringCompose

@Composable
fun TabLabel(tab: MineDexHistoryTab) {
    Text(
        when (tab) {
            MineDexHistoryTab.HISTORY -> stringCompose(R.string.pain_care_patient_screen_history_tab)

            MineDexHistoryTab.GRAPH -> stringCompose(R.string.pain_care_patient_screen_graph_tab)
        },
    )
}
