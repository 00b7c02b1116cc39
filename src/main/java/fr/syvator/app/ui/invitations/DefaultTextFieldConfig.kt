package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import app.ui.form2.DualButtonFieldAppearance

/**
 * This is a getter, so each read builds a new config: the default two-button look, a filled
 * trailing button.
 */
val DefaultTextFieldConfig: @Composable () -> DualButtonFieldAppearance
    get() = { DualButtonFieldAppearance() }
