package io.github.brarotro.kotoseform

import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.collections.immutable.ImmutableSet

/**
 * Created with no arguments, the condition always passes.
 */
data class Condition(
    val tags : ImmutableSet<String> = persistentSetOf(),
    val condition: (form: Form)->Boolean = {true}

){

    // The value is captured in a new lambda, so the result never equals True or False under
    // data-class equality.
    constructor(conditionValue: Boolean): this(
        condition = { conditionValue }
    )

    constructor(tags: Array<String>, condition: (form: Form)->Boolean): this(
        tags = tags.asList().toImmutableSet(),
        condition = condition
    )

    /**
     * For callers that pass a form predicate whose result is a Boolean typed as Any?; any other
     * result throws ClassCastException when the condition is evaluated.
     */
    constructor(predicate: (form: Form)->Any?): this(
        condition = { predicate(it) as Boolean }
    )



    companion object{

        /**
         * Permanent TRUE condition. It always passes.
         */
        val True = Condition(
            condition = { true }
        )

        /**
         * Permanent FALSE condition. It never passes.
         */
        val False = Condition(
            condition = { false }
        )

    }
}
