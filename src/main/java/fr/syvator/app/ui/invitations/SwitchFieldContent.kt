package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.invitations.SwitchFieldSection
import io.github.brarotro.kotoseform.fields.SwitchField

@Composable
fun SwitchFieldContent(
    switchField: SwitchField,
) {
    // Passes null as the second argument of SwitchFieldSection.
    SwitchFieldSection(switchField, null)
}
