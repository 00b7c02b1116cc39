/*
 * Draws a switch form field as a full-width row, inset on both sides by the default padding that
 * the form library provides through the current composition.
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
internal fun SwitchFieldContent4(switchField: SwitchField) {
    // Content
    SwitchFieldRow(
        field = switchField,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalKotosePaddings.current.defaultPadding)
    )
}
