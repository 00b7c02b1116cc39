package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.chat.ChanModuleState
import fr.syvator.app.domain.entities.ChanModule
import kotlinx.coroutines.flow.Flow

/**
 * The chat screen's frame. A chan whose module has a screen gets two tabs, the chat and the
 * module (its name); any other chat shows the chat content alone.
 *
 * The tabs are [ChatTabBarContent]'s: pressing the module tab while it is selected sends
 * [ChatEvent.NavToHome] through [dispatch];
 * the view model answers on [effectFlow], which the module's screen follows (it is handed to
 * [chanModuleContent]'s caller, not read here).
 */
@Composable
fun ChatScaffold(
    state: ChanModuleState,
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
            ChatTabBarContent(selectedTab, dispatch, state)
        }
        Box(modifier = Modifier.weight(1f)) {
            if (selectedTab.intValue == 0) content() else chanModuleContent(state.module)
        }
    }
}
