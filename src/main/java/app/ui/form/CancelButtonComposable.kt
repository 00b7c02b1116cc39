/*
 * A RowScope slot that renders the localized cancel string as text, resolving it through the
 * current composer.
 */
package app.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import strings.ComposeStrings
import fr.syvator.app.R

val CancelButtonComposable: @Composable RowScope.() -> Unit = {
    Text(
        text = ComposeStrings.string(currentComposer, R.string.cancel),
    )
}
