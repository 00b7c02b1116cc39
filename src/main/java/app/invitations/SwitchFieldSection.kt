/*
 * Composable that renders a SwitchField as a titled card with a description and a Material Switch,
 * using fixed string resources rather than the field's own label. Both the whole padded card and
 * the Switch change the field's value, and both are disabled when the field is.
 */
package app.invitations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.form.pager.LocalAppColorScheme
import fr.syvator.app.R
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance

@Composable
fun SwitchFieldSection(field: SwitchField, modifier: Modifier = Modifier) {
  val value by remember { field.valueState }
  val isEnabled by remember { field.isEnabledState }

  // The default appearance is kept, with only its colors replaced by primary and by primary at 38%
  // alpha.
  val appearance = SwitchFieldAppearance.default()

  val fieldAppearance =
      appearance.copy(
          colors =
              FieldDefaults.fieldColors(
                  MaterialTheme.colorScheme.primary,
                  MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
              ),
      )

  // The label color comes from the appearance's textColor for the current enabled state and is
  // merged over its label style.
  val labelStyle = fieldAppearance
      .labelTextStyle.merge(TextStyle(color = fieldAppearance.colors.textColor(isEnabled).value))

  // clickable sits after the outer padding and before the inner one, so taps inside the padded
  // card toggle the value but taps in the outer vertical gap do not. A null value counts as false,
  // so the first tap sets true.
  Column(
      modifier =
          Modifier.fillMaxWidth()
              .padding(
                  vertical = LocalKotosePaddings.current.defaultPadding,
              )
              .background(LocalAppColorScheme.current.onPrimary.value)
              .clickable(enabled = isEnabled, onClick = { field.value = !(value ?: false) })
              .padding(LocalKotosePaddings.current.defaultPadding)
              .then(modifier),
  ) {
      Text(text = stringResource(R.string.invitation_contact_generic_switch_field_title), style = labelStyle)
      Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically,
      ) {
          Text(
              text = stringResource(R.string.invitation_contact_generic_switch_field_text),
              style = labelStyle.copy(fontSize = MaterialTheme.typography.bodySmall.fontSize),
          )

          // A null value shows as unchecked; onCheckedChange writes the new state straight into
          // the field.
          Switch(
              checked = value ?: false,
              onCheckedChange = { field.value = it },
              enabled = isEnabled,
          )
      }
  }
}
