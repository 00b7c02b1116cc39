/*
 * Hosts the sidebar in a ComposeView. The composition collects two AppUiState flows as State and
 * passes them, with the fragment itself, to SideBarDrawerContent inside AppTheme. appUiState must
 * be assigned before the view is composed, or the lateinit read throws.
 */
package fr.syvator.app.ui.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.core.AppUiState
import androidx.compose.runtime.collectAsState
import app.form.pager.AppTheme
import app.sidebar.SideBarFragmentBase

class SideBarFragment : SideBarFragmentBase() {
    lateinit var appUiState: AppUiState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // lockEnabled comes from sheetOpen and updateAvailable comes from dialogOpen. A
                // new value in either flow recomposes the drawer.
                val lockEnabled = appUiState.sheetOpen.collectAsState()
                val updateAvailable = appUiState.dialogOpen.collectAsState()
                AppTheme(false) {
                    SideBarDrawerContent(
                        fragment = this@SideBarFragment,
                        lockEnabled = lockEnabled,
                        updateAvailable = updateAvailable,
                    )()
                }
            }
        }
    }
}
