/*
 * Shows a loading indicator: a circular spinner next to the localized loading label, centered
 * across the full width with vertical padding.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
fun Loading(
    size: Dp = 24.dp
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size parameter affects only the spinner. The row's height follows whichever is
        // taller, the spinner or the text.
        CircularProgressIndicator(modifier = Modifier.size(size))
        // Fixed gap between the spinner and the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.loading))
    }
}
