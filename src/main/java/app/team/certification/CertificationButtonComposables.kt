/*
 * Holds the composable lambdas that the certification screens pass as dialog title, button
 * contents, snackbar and SSO label. Each lambda is stored in a val, so the same instance is reused
 * on every composition instead of being built again. The button lambdas take a RowScope receiver,
 * which matches the content slot of Material3 buttons. All text comes from ComposeUtils.getString2
 * with a resource id.
 */
package app.team.certification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chan.form.ComposeUtils
import app.form.pager.parseBold
import fr.syvator.app.R

internal object CertificationButtonComposables {
  internal val notProfessionalTitleLambda: @Composable () -> Unit = @Composable {
    Text(ComposeUtils.getString2(R.string.account_certification_not_professional_dialog_title))
  }

  internal val ignoreButtonLambda: @Composable RowScope.() -> Unit = @Composable {
      Text(ComposeUtils.getString2(R.string.ignore))
    }

  /**
   * cancelTextButtonLambda and cancelButtonLambda show the same cancel string and differ only in
   * name.
   */
  internal val cancelTextButtonLambda: @Composable RowScope.() -> Unit = @Composable {
      Text(ComposeUtils.getString2(R.string.cancel))
    }

  internal val sendButtonLambda: @Composable RowScope.() -> Unit = @Composable {
      Text(ComposeUtils.getString2(R.string.send))
    }

  internal val confirmButtonLambda: @Composable RowScope.() -> Unit = @Composable {
      Text(ComposeUtils.getString2(R.string.confirm))
    }

  internal val cancelButtonLambda: @Composable RowScope.() -> Unit = @Composable {
      Text(ComposeUtils.getString2(R.string.cancel))
    }

  // Snackbars are drawn in the error colors of the theme
  internal val snackbarLambda: @Composable (SnackbarData) -> Unit = @Composable {
      // The first argument is the SnackbarData from the host, which carries the message and any
      // action.
      Snackbar(
        it,
        containerColor = MaterialTheme.colorScheme.error,
        contentColor = MaterialTheme.colorScheme.onError,
      )
    }

  internal val ssoLabelLambda: @Composable () -> Unit = @Composable {
      // parseBold turns the label string into styled text before it is drawn. The explicit 16sp
      // size overrides the size from labelLarge, and 8dp of padding surrounds the text.
      Text(
        text = parseBold(ComposeUtils.getString2(R.string.certification_tesis_speed_up_with_sso_button_label)),
        modifier = Modifier.padding(8.dp),
        fontSize = 16.sp,
        style = MaterialTheme.typography.labelLarge,
      )
    }
}
