package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.invitations.SwitchFieldSection
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * A switch field (SwitchFieldContent3): the field drawn by [SwitchFieldSection], with [modifier]
 * when one is given.
 */
@Composable
fun SwitchFieldView(field: SwitchField, modifier: Modifier?) {
    SwitchFieldSection(field, modifier ?: Modifier)
}
