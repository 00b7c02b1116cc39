/*
 * Composable title for the drug screen that shows the activity's "title" intent extra, or the
 * not-available string when the extra is absent, limited to two lines with an ellipsis.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fr.syvator.app.R

class DrugTitleContent(
    private val activity: VidalDrugActivity,
) {
    @Composable
    operator fun invoke() {
        Text(
            activity.intent.getStringExtra("title") ?: stringResource(R.string.value_not_available),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
