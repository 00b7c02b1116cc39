/*
 * Provides the long-message screen's title text and close icon as composable lambdas. Each is held
 * in a val, so callers get the same lambda instance every time. The lambdas wrap private
 * composables: a localized title string and a Close icon.
 */
package app.longmessage

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

internal object LongMessageComposables {

  val titleLambda = @Composable {
    TitleComposable()
  }
  val closeButtonLambda = @Composable {
    CloseButtonComposable()
  }


  @Composable
  private fun TitleComposable() {
    Text(
      text = stringResource(R.string.long_message_activity_title),
    )
  }

  @Composable
  private fun CloseButtonComposable() {
    // Icon comes from Icons.Filled.Close; the description is fixed and not localized.
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = "Close this window",
    )
  }


}
