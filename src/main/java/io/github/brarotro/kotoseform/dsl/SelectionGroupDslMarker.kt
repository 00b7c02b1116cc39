package io.github.brarotro.kotoseform.dsl

/**
 * A marker annotation for ensuring correct scoping on the selection-groups' DSL.
 */
@DslMarker
annotation class SelectionGroupDslMarker
