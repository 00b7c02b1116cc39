package io.github.brarotro.kotoseform.dsl

import app.text.StringResource

/**
 * A base builder for selection groups that are part of Forms DSL.
 */
sealed class SelectableGroupBuilder<ValueType : Any?> : GroupBuilder() {
    /**
     * A header title of the selectable group.
     */
    var title: StringResource? = null
}
