package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/** The invitation form's "add an entity" button: a text button, as the form's other links. */
val EntityButtonAppearance: @Composable () -> ButtonFieldAppearance = {
    FieldDefaults.buttonFieldAppearance(style = ButtonFieldAppearance.ButtonStyle.TEXT)
}
