package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.invitations.LabelFieldSection
import io.github.brarotro.kotoseform.fields.LabelField

// Composant : label
@Composable
internal fun LabelFieldContent(labelField: LabelField) {
    // Section du label
    LabelFieldSection(labelField)
}
