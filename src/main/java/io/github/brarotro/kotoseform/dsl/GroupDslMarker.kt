package io.github.brarotro.kotoseform.dsl

/**
 * A marker annotation for ensuring correct scoping on the groups' DSL.
 */
@DslMarker
annotation class GroupDslMarker
