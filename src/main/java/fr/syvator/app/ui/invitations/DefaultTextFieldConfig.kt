package fr.syvator.app.ui.invitations

import form.FormFieldConfig

/**
 * This is a getter, so each read builds a new config.
 */
val DefaultTextFieldConfig
    get() = FormFieldConfig(
        type = FormFieldConfig.Type.BUTTON,
    )
