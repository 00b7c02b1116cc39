/*
 * Shows a SwitchField by handing it straight to SwitchFieldSection, adding no state or layout of
 * its own.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.invitations.SwitchFieldSection
import io.github.brarotro.kotoseform.fields.SwitchField

@Composable
fun SwitchFieldContent(
    switchField: SwitchField,
) {
    // Leaves SwitchFieldSection its default modifier.
    SwitchFieldSection(switchField)
}
