package app.ui.patient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import app.chan.form.renderChanItem

/**
 * The patient's conversations in the chan selection sheet (ChanSelectionSheet): the create row when
 * the user may create one ([createFenneTix]), the refresh button ([reload]), a progress bar while
 * the search under the patient's name runs, then one row a conversation found, a tap giving its
 * slug to [onChanSelected]. A null state (nothing loaded yet) shows the bar.
 */
internal fun LazyListScope.ValidationContent(
    state: PatientDetailsState?,
    reload: () -> Unit,
    onChanSelected: (String) -> Unit,
    createFenneTix: () -> Unit,
) {
    if (state?.canCreateChan == true) {
        item { ConversationItemContent(onAddClick = createFenneTix) }
    }
    item {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = reload, content = ObservationIcons.refreshIconLambda)
        }
    }
    if (state == null || state.searchConversationLoading) {
        item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
    } else {
        items(state.searchConversationDatasource) { chan -> renderChanItem(chan, onChanSelected) }
    }
}
