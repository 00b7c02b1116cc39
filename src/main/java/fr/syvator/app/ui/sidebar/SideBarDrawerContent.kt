/*
 * Binds the sidebar's Compose content. Two flags are read from their State holders and passed to
 * SidebarContent along with four action objects that close the drawer, open a chat modal, show the
 * lock sheet and start a manual update.
 */
package fr.syvator.app.ui.sidebar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.sidebar.SidebarContent

class SideBarDrawerContent(
    private val fragment: SideBarFragment,
    private val lockEnabled: State<Boolean>,
    private val updateAvailable: State<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val lockEnabledValue = lockEnabled.value
        val updateAvailableValue = updateAvailable.value
        // remember(fragment) keeps these action objects across recompositions and builds new ones
        // only for a new fragment.
        val closeDrawer = remember(fragment) { CloseDrawerFunction(fragment) }
        val openRouteModal = remember(fragment) { OpenRouteModalFunction(fragment) }
        val showLockModal = remember(fragment) { ShowLockModalFunction(fragment) }
        val triggerManualUpdate = remember(fragment) { TriggerManualUpdateFunction(fragment) }
        SidebarContent(
            null,
            updateAvailableValue,
            lockEnabledValue,
            closeDrawer,
            openRouteModal,
            showLockModal,
            triggerManualUpdate,
        )
    }
}
