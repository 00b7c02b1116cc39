/*
 * Holds a composable row content that shows the localized force-webview label, for use as a
 * button's content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

object ForceWebviewButtonLambdaHolder {
  val forceWebviewButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.force_webview_visible))
  }
}
