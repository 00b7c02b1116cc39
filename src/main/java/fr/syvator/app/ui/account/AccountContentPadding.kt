package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.account.AccountTabContent

@Composable
internal fun AccountContentPadding(
    tab: AccountTabContent,
    padding: PaddingValues,
) {
    // Scaffold padding is passed on so tab content clears the bottom bar.
    tab.content(padding)
}
