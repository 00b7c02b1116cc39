/*
 * Centres the shared app.search loading indicator across the full width, padded above and below by
 * an amount the caller gives in dp.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The app's loading indicator (app.search's), centred, [verticalPadding] dp above and below. */
@Composable
fun LoadingIndicator(verticalPadding: Float) {
    // verticalPadding is a plain Float turned into dp here, so 16f gives 16.dp above and 16.dp
    // below.
    Column(Modifier.fillMaxWidth().padding(vertical = verticalPadding.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        app.search.LoadingIndicator()
    }
}
