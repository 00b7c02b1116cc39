package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import fr.syvator.app.ui.chat.details.nameStrRes
import fr.syvator.app.domain.entities.ChanModule
import kotlinx.coroutines.flow.Flow

/**
 * The chat screen's frame. A chan whose module has a screen gets two tabs, the chat and the
 * module (its name); any other chat shows the chat content alone.
 *
 * Pressing the module tab while it is selected sends [ChatEvent.NavToHome] through [dispatch];
 * the view model answers on [effectFlow], which the module's screen follows (it is handed to
 * [chanModuleContent]'s caller, not read here).
 */
@Composable
fun ChatScaffold(
    state: ChatModuleTabState,
    effectFlow: Flow<Any?>,
    dispatch: (ChatEvent) -> Unit,
    chanModuleContent: @Composable (ChanModule?) -> Unit,
    content: @Composable () -> Unit,
) {
    if (!state.isChanModuleTabVisible) {
        content()
        return
    }

    // 0 is the chat tab, 1 the module tab; kept across configuration changes.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }

    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab.intValue) {
            Tab(
                selected = selectedTab.intValue == 0,
                onClick = { selectedTab.intValue = 0 },
                modifier = Modifier.height(48.dp),
                text = { Text("Chat") }
            )
            Tab(
                selected = selectedTab.intValue == 1,
                onClick = {
                    // The first press only selects the tab; a press on the selected tab brings
                    // the module back to its home screen.
                    if (selectedTab.intValue != 1) {
                        selectedTab.intValue = 1
                    } else {
                        dispatch(ChatEvent.NavToHome)
                    }
                },
                modifier = Modifier.height(48.dp),
                text = { Text(state.module?.let { stringResource(it.nameStrRes) }.orEmpty()) }
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            if (selectedTab.intValue == 0) content() else chanModuleContent(state.module)
        }
    }
}
