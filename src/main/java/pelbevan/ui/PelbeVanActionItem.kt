package pelbevan.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction

/**
 * The rows of the pelbe-van history list (app.ui.auth.ListLambda kind 1 hands this to the list's
 * `items` as the row content): row `index` shows [historyAction]'s action (its task name, else its
 * name; who did it; when), and a press passes that action to [onClick]. [state] is the screen state
 * the list was built from.
 */
fun PelbeVanActionItem(
    historyAction: List<PelbeVanAggregatedAction>,
    onClick: (Any?) -> Any?,
    state: PelbeVanState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val action = historyAction[index]
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(action) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = action.taskName ?: action.name, style = MaterialTheme.typography.bodyLarge)
        action.userLabel?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        action.date?.let {
            Text(
                text = it.toActionDateLabel(),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
