/*
 * Lays out the account home screen with a Material3 Scaffold, with the tab bar at the bottom, the
 * snackbar host, and the selected tab's content in the body. The same onEvent callback goes to
 * both the bar and the snackbar host, so tab clicks and snackbar results reach one handler.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.ui.account.AccountTabContent
import app.ui2.PlSnackbarEvent

@Composable
fun AccountHomeScaffold(
    tabs: List<AccountTabContent>,
    selectedTab: AccountTabContent,
    fragment: AccountHomeFragment,
    onEvent: (AccountHomeEvent) -> Unit,
    snackbarEvent: PlSnackbarEvent?,
) {
    Scaffold(
        bottomBar = {
            TabBarContent(
                tabs = tabs,
                selectedTab = selectedTab,
                fragment = fragment,
                onEvent = onEvent,
            )
        },
        snackbarHost = {
            AccountSnackbarHost(
                snackbarEvent = snackbarEvent,
                onEvent = onEvent,
            )
        },
        contentWindowInsets = WindowInsets.navigationBars,
        content = { padding ->
            AccountContentPadding(
                tab = selectedTab,
                padding = padding,
            )
        },
    )
}
