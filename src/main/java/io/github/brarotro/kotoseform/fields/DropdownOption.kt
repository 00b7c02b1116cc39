package io.github.brarotro.kotoseform.fields

import app.text.StringResource

/**
 * Represents a single selectable option for dropdown
 * @param T the type
 */
data class DropdownOption<T>(
    val value: T,
    val label: StringResource,
)
