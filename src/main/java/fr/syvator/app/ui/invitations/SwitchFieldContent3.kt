/*
 * Composable wrapper that renders its SwitchField through SwitchFieldView, passing null as the
 * second argument.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import composables.SwitchFieldView
import io.github.brarotro.kotoseform.fields.SwitchField

class SwitchFieldContent3(
    private val switchField: SwitchField,
) {
    @Composable
    operator fun invoke() {
        SwitchFieldView(switchField, null)
    }
}
