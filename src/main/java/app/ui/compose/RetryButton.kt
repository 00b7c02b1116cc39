package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The retry text button's label (RetryButtonLambdas' content). */
@Composable
fun RowScope.RetryButton() {
    Text(stringResource(R.string.retry))
}
