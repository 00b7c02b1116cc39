/*
 * Form events; ValueChange carries the form with its values keyed by string.
 */
package io.github.brarotro.kotoseform

sealed class SealedFormEvents {
	data class ValueChange(
		val form: Form,
		val values: Map<String, Any?>
	) : SealedFormEvents()
}
