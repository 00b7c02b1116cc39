package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Composable lambdas the observation-extra screen hands on: [documentButtonContent] is the label of
 * DocumentStickyHeader's button, which sends the observation with the chosen document (the
 * validate label).
 */
object ComposableLambdas {
    val documentButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.validate))
    }
}
