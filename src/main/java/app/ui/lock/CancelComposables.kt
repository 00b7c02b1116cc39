/*
 * Supplies the label content for a row-scoped Compose button that shows the localized cancel text.
 */
package app.ui.lock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val cancelButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
}
