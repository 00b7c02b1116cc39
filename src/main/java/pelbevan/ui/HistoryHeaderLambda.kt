/*
 * Draws the history header as a single text item in a lazy list, using a localized string resource
 * and the theme's headline style.
 */
package pelbevan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val HistoryHeaderLambda: @Composable LazyItemScope.() -> Unit = {
	Text(
		text = stringResource(R.string.ok_chimio_summary_history_header),
		style = MaterialTheme.typography.headlineMedium,
	)
}
