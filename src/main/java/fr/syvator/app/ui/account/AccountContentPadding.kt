/*
 * Renders the selected tab's content inside a Box that applies the scaffold's inner padding, so
 * the content stays clear of the bars.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.ui.account.AccountTabContent

@Composable
internal fun AccountContentPadding(
    tab: AccountTabContent,
    padding: PaddingValues,
) {
    Box(Modifier.padding(padding)) { tab.content() }
}
