/*
 * Holds an immutable tag set and a callback that takes an element and the form and returns
 * nothing.
 */
package io.github.brarotro.kotoseform

import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.collections.immutable.ImmutableSet

class CustomCondition(
    val tags: ImmutableSet<String> = persistentSetOf(),
    val onEval: ((canNotify: Element<*>, form: Form)->Unit)
){
    /**
     * Array tags are copied into an immutable set, so duplicate tags collapse into one.
     */
    constructor(tags: Array<String>, onEval: ((canNotify: Element<*>, form: Form)->Unit)): this(
        tags = tags.asList().toImmutableSet(),
        onEval = onEval
    )
}
