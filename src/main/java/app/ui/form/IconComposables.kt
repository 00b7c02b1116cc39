/*
 * Holds two shared icon composables without a content description: a check tinted with the theme's
 * primary colour and a cross tinted with its error colour.
 */
package app.ui.form

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

object IconComposables {
  /**
   * Exposed to Java callers as a plain static field.
   */
  @JvmField
  val checkIconComposable: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.pl_icon_check),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
    )
  }

  @JvmField
  val crossIconComposable: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.pl_icon_cross),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error,
    )
  }
}
