/*
 * Reads the field's value and enabled states through delegated properties, so the row redraws when
 * either changes. The row sits on a surface tinted at 2 dp elevation and uses the theme's
 * horizontal and vertical padding.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoProvider
import theme.LocalDimensions

/**
 * Displays the name of the [SsoProvider] held by a [SsoProviderField], followed by an optional
 * action button and a divider.
 */
object SsoProviderFieldView {
  @Composable
  fun renderField(field: SsoProviderField) {
    // remember keeps the same state object across recompositions, and delegated reads subscribe
    // this composable to its changes.
    val value by remember { field.valueState }
    val enabled by remember { field.isEnabledState }

    Column(modifier = Modifier.fillMaxWidth()) {
      Row(
          modifier =
              Modifier.fillMaxWidth()
                  .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
                  .padding(
                      horizontal = LocalDimensions.current.horizontalPadding,
                      vertical = LocalDimensions.current.verticalPadding,
                  ),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // A null value shows no text, leaving only the spacer and the optional button.
        value?.let { provider -> Text(provider.name) }
        // Weight 1 takes the remaining width, which pushes the button to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        field.extraValidator?.let {
          // Clicking calls extraValidator, and the button is disabled while the field is not
          // enabled.
          IconButton(onClick = it, enabled = enabled) {
            Icon(painterResource(R.drawable.pl_icon_cross), contentDescription = null)
          }
        }
      }
      HorizontalDivider()
    }
  }
}
