/*
 * Decides whether validation runs: form-triggered checks need an option of at least ON_DEMAND, and
 * value changes need at least ON_VALUE_CHANGE.
 */
@file:JvmName("ValidationKt")

package io.github.brarotro.kotoseform

internal fun shouldValidate(
	triggerSource: ValidationTriggerSource,
	option: ValidationOption,
) = when (triggerSource) {
	ValidationTriggerSource.FORM -> option.isAtLeast(ValidationOption.ON_DEMAND)
	ValidationTriggerSource.VALUE_CHANGE -> option.isAtLeast(ValidationOption.ON_VALUE_CHANGE)
}
