package io.github.brarotro.kotoseform.dsl

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.ValidationTriggerSource
import io.github.brarotro.kotoseform.ensureSingleTags

/**
 * A helper builder for a single [Group] that is part of Forms DSL.
 */
open class GroupBuilder {
    /**
     * Custom tag to recognize the group.
     */
    var tag: String? = null

    /**
     * When true, build runs one validation from the FORM source after the fields are attached.
     */
    @PublishedApi
    internal var validateOnBuild: Boolean = false

    /**
     * The enable condition to this Group.
     */
    @PublishedApi
    internal var isEnabledCondition: Condition = Condition()

    /**
     * The visibility condition to this Group.
     */
    @PublishedApi
    internal var isVisibleCondition: Condition = Condition()

    /**
     * The same as isEnabledCondition and isVisibleCondition, for callers that set the group's
     * conditions under the names elements use.
     */
    var enabledCondition: Condition
        @JvmName("enabledCondition") get() = isEnabledCondition
        @JvmName("enabledCondition") set(value) { isEnabledCondition = value }

    var visibleCondition: Condition
        @JvmName("visibleCondition") get() = isVisibleCondition
        @JvmName("visibleCondition") set(value) { isVisibleCondition = value }

    /**
     * A list of fields nested in this group.
     */
    @PublishedApi
    internal val fields: MutableList<Field<*>> = mutableListOf()

    /**
     * Adds the given field to the fields list
     */
    operator fun Field<*>.unaryPlus() {
        fields += this
    }

    /**
     * Adds the given field to the fields list; the same as `+field`, for callers that write
     * `builder.unaryPlus(field)`.
     */
    @JvmName("addField")
    fun unaryPlus(field: Field<*>) {
        fields += field
    }

    /**
     * Adds the given fields to the fields list
     */
    operator fun Collection<Field<*>>.unaryPlus() {
        fields += this
    }

    /**
     * Adds the given fields to the fields list
     */
    operator fun Iterable<Field<*>>.unaryPlus() {
        fields += this
    }

    /**
     * Adds the given fields to the fields list
     */
    operator fun Sequence<Field<*>>.unaryPlus() {
        fields += this
    }

    /**
     * Build the group with current values.
     */
    @JvmSynthetic
    open fun build(): Group {
        return Group(tag).apply {
            // Conditions are set before any field is added to the group.
            isEnabledCondition = this@GroupBuilder.isEnabledCondition
            isVisibleCondition = this@GroupBuilder.isVisibleCondition
            // The tag check runs on the builder's list before the fields are attached.
            this@GroupBuilder.fields.ensureSingleTags()
            addFields(this@GroupBuilder.fields)
            // Validation comes last so that it sees both conditions and every field already in
            // place.
            if (validateOnBuild) {
                validate(ValidationTriggerSource.FORM, false)
            }
        }
    }
}
