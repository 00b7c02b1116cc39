package app.ui.compose

import io.github.brarotro.kotoseform.fields.SwitchField

// Value change handler that ignores the new text
val ignoreValueChange: (String) -> Unit = {}

// Switch field configuration that leaves the defaults untouched
val defaultSwitchFieldConfig: SwitchField.() -> Unit = {}
