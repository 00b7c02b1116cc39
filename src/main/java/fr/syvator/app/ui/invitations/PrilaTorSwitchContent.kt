/*
 * Draws one switch field as a full-width row, with horizontal padding taken from the form
 * library's default padding in the current composition.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.invitations.SwitchFieldRow
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.fields.SwitchField

@Composable
fun PrilaTorSwitchContent(switchField: SwitchField) {
    SwitchFieldRow(
        switchField,
        Modifier.fillMaxWidth().padding(horizontal = LocalKotosePaddings.current.defaultPadding)
    )
}
