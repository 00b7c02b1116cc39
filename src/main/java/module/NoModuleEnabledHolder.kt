/*
 * Holds one composable lazy-list item that shows the localized "no module enabled" string as a
 * label, resolved through ComposeStrings with the current composer.
 */
package module

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.form.pager.labelText
import fr.syvator.app.R
import strings.ComposeStrings

internal object NoModuleEnabledHolder {
    val NoModuleEnabledContent: @Composable LazyItemScope.() -> Unit = {
        labelText(
            ComposeStrings.string(
                currentComposer,
                R.string.chan_module_home_no_module_enabled
            )
        )
    }
}
