/*
 * Base for fields that show validation messages, adding an optional elementKey beside the tag.
 */
package io.github.brarotro.kotoseform.fields.validation

import io.github.brarotro.kotoseform.Field

abstract class BaseValidationErrorField<ValueType>(
    tag: String?,
    val elementKey: String? = null
) : Field<ValueType>(tag)
