package io.github.brarotro.kotoseform.dsl

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form

/**
 * Exposes a group builder's fields, form and tag.
 */
sealed interface IGroupBuilder {
    /**
     * Sealed, so only types in this package and module can implement it.
     */
    val fields: List<Field<*>>
    val form: Form
    var tag: String?
}
