/*
 * Validation error for text that is too long.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError
import kotlinx.collections.immutable.persistentListOf

/**
 * Its message is validation_error_max_length, with maxLength as its only format argument.
 */
class MaxLengthError(maxLength: Int) : ValidationError() {
    private val message = StringResource(
        R.string.validation_error_max_length,
        persistentListOf(maxLength)
    )

    /**
     * Each read returns the same StringResource, which is built once per instance.
     */
    override val error: StringResource
        get() = message
}
