/*
 * Shows a loading placeholder in a scaffold's content area. The scaffold's inner padding is
 * applied first, then a further 16 dp inset on every side except the bottom.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ScaffoldContent(innerPadding: PaddingValues) {
    LoadingPlaceholder(
        modifier = Modifier
            .padding(innerPadding)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
    )
}
