/*
 * Draws two 48 dp tabs, Chat at index 0 and Module at index 1, selected by comparing pagerState's
 * integer to each index. Chat sets the index to 0 directly. Module's click instead goes through a
 * DualActionHandler built with 0, onTabSelected and pagerState.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChanModuleState
import app.chat.DualActionHandler

/**
 * Tab bar content: Chat and Module tabs.
 */
@Composable
fun ChatTabBarContent(
    pagerState: MutableIntState,
    onTabSelected: (ChatEvent) -> Unit,
    header: ChanModuleState
) {
    // First tab: Chat
    Tab(
        selected = pagerState.intValue == 0,
        onClick = { pagerState.intValue = 0 },
        modifier = Modifier.height(48.dp),
        text = { Text("Chat") }
    )
    // Second tab: Module
    val moduleSelected = pagerState.intValue == 1
    // Keyed on pagerState and onTabSelected, so one handler is kept across recompositions and
    // rebuilt only when either changes.
    val onModuleClick = remember(pagerState, onTabSelected) {
        DualActionHandler(0, onTabSelected, pagerState)
    }
    Tab(
        selected = moduleSelected,
        onClick = { onModuleClick() },
        modifier = Modifier.height(48.dp),
        text = {
            ModuleHeaderContent(header = header)
        }
    )
}
