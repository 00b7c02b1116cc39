/*
 * Holds one row composable that shows a Text with the force_webview_visible string resource.
 */
package yi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.syvator.app.R

internal object ComposableHolder {
    val composable: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.force_webview_visible))
    }
}
