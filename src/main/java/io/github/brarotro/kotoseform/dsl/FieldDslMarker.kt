package io.github.brarotro.kotoseform.dsl

/**
 * A marker annotation for ensuring correct scoping on the type Builder of given Field.
 */
@DslMarker
annotation class FieldDslMarker
