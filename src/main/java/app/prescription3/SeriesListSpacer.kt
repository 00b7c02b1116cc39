package app.prescription3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between the series' rows and the buttons below them (SeriesLazyColumnContent). */
@Composable
fun SeriesListSpacer() {
    Spacer(Modifier.height(16.dp))
}
