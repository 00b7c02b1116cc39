package pelbevan.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * The chemo module's home ("ok-chimio-home" of PelbeVanHome): the list of PelbeVanSummaryLazyContent,
 * the actions card (whose actions open `ok-chimio-action/...` in [navController]), the information
 * card and the history. Effects of the actions card go to [dispatch], attachments to [openAttachment].
 */
@Composable
internal fun PelbeVanSummaryScreen(
    state: PelbeVanState,
    viewModel: PelbeVanSummaryViewModel,
    dispatch: (PelbeVanEffect) -> Unit,
    openAttachment: (BaseAttachment) -> Unit,
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        content = PelbeVanSummaryLazyContent(
            state,
            { dispatch(it as PelbeVanEffect) },
            viewModel,
            { openAttachment(it as BaseAttachment) },
            navController,
        ),
    )
}

/**
 * The summary list's information card: a press opens "ok-chimio-information", the module's
 * information form; an ended treatment says so here.
 */
@Composable
internal fun LazyItemScope.SummaryInformationItem(navController: NavHostController, state: PelbeVanState) {
    PelbeVanSummaryCard(
        title = stringResource(R.string.ok_chimio_summary_card_information_label),
        onClick = { navController.navigate("ok-chimio-information") },
    ) {
        // The card content: an ended treatment says so.
        PelbeVanSummaryCardContent2(state).invoke(this, currentComposer, 0)
    }
}

/**
 * The summary list's history card: each done action, its task (else its name) and who did it; a
 * press opens "ok-chimio-history" (PelbeVanNavigationAction kind 0).
 */
@Composable
internal fun LazyItemScope.SummaryHistoryItem(navController: NavHostController, state: PelbeVanState) {
    PelbeVanSummaryCard(
        title = stringResource(R.string.ok_chimio_summary_history_header),
        onClick = { PelbeVanNavigationAction(navController, 0).invoke() },
    ) {
        state.data.historyAction.forEach { action ->
            Text(text = action.taskName ?: action.name, style = MaterialTheme.typography.bodyLarge)
            action.userLabel?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
