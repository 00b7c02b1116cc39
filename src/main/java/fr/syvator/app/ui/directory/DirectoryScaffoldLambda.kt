/*
 * Lays out a team's tabbed screen. It runs a one-time options-menu effect and builds a Scaffold
 * with a bottom tab bar and a snackbar host. Only the selected tab's content fills the body, inset
 * by the Scaffold padding.
 */
package fr.syvator.app.ui.directory

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose2.SpecificTeamTabContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars

/**
 * Composable for Scaffold with bottom navigation bar.
 */
class DirectoryScaffoldLambda(
    private val fragment: SpecificTeamHomeFragment,
    private val tabs: ArrayList<SpecificTeamTabContent>,
    private val selectedTab: SpecificTeamTabContent,
    private val onTabSelected: (DirectoryEvent) -> Unit,
) {
    /**
     * The effect Surface and the Scaffold are emitted side by side in this one composable. The
     * effect keeps running for as long as this composable stays composed.
     */
    @Composable
    operator fun invoke() {
        // Invalidate options menu
        Surface(
            content = { FragmentEffectLambda(fragment)() },
        )

        // The snackbar host state is remembered so it survives recomposition. Content insets cover
        // only the navigation bars, and the padding the Scaffold computes is handed to the
        // selected tab.
        Scaffold(
            bottomBar = { NavigationBarLambda(tabs, selectedTab, onTabSelected)() },
            snackbarHost = { SnackbarHost(hostState = remember { SnackbarHostState() }) },
            contentWindowInsets = WindowInsets.navigationBars,
            content = { paddingValues -> TabContentLambda(selectedTab)(paddingValues) },
        )
    }
}
