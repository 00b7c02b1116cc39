package io.github.brarotro.kotoseform.dsl

/**
 * A marker annotation for ensuring correct scoping on the forms' DSL.
 */
@DslMarker
annotation class FormDslMarker
