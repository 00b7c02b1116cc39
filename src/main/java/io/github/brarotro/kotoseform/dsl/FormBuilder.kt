package io.github.brarotro.kotoseform.dsl

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group

/**
 * Entry point for an [io.github.brarotro.kotoseform.Form] DSL.
 */
@FormDslMarker
class FormBuilder {
    /**
     * A list of groups explicitly added to the Form.
     */
    @JvmSynthetic
    internal val groups: MutableList<Group> = mutableListOf()

    /**
     * Add this group to the built [Form].
     */
    operator fun Group.unaryPlus() {
        // Adding the same group twice adds it twice, because the list keeps duplicates.
        this@FormBuilder.groups.add(this)
    }

    /**
     * Add this group to the built [Form]; the same as `+group`, for callers that write
     * `builder.unaryPlus(group)`.
     */
    @JvmName("addGroup")
    fun unaryPlus(group: Group) {
        this@FormBuilder.groups.add(group)
    }

    /**
     * Add all these groups to the built [Form].
     */
    operator fun Collection<Group>.unaryPlus() {
        // Lists and sets resolve here rather than to the Iterable overload, because Collection is
        // the more specific type.
        groups.addAll(this)
    }

    /**
     * Add all these groups to the built [Form].
     */
    operator fun Iterable<Group>.unaryPlus() {
        groups.addAll(this)
    }

    /**
     * Add all these groups to the built [Form].
     */
    operator fun Sequence<Group>.unaryPlus() {
        groups.addAll(this)
    }

    @JvmSynthetic
    fun build(): Form {
        // Each call creates a new Form from the groups collected so far.
        return Form().also { form -> form.addAll(groups, reload = true) }
    }
}
