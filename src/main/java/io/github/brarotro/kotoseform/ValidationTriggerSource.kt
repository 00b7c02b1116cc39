package io.github.brarotro.kotoseform

/**
 * What started a validation: the whole form (validate, submit) or a change of a field's value.
 */
public enum class ValidationTriggerSource {
    FORM,
    VALUE_CHANGE,
}
