package app.prescription.documents

import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group as dslGroup
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup as dslMultipleSelectionGroup
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup as dslSingleSelectionGroup
import io.github.brarotro.kotoseform.groups.SelectionGroup

// The form builders of this package (FormLambda, ScreenLambda) hand the group DSL kind-numbered
// callbacks, (Any?) -> Any? objects that cast their argument to the builder of the group they
// configure; these overloads run such a callback as the group's init block.

/** A group configured by [init], which receives the GroupBuilder. */
@Suppress("UNCHECKED_CAST")
internal fun FormBuilder.group(init: Function1<Nothing, Any?>): Group =
    dslGroup { (init as (Any?) -> Any?).invoke(this) }

/** A single-selection group configured by [init], which receives the SingleSelectionGroupBuilder. */
@Suppress("UNCHECKED_CAST")
internal fun FormBuilder.singleSelectionGroup(init: Function1<Nothing, Any?>): SelectionGroup.Single<Any?> =
    dslSingleSelectionGroup<Any?> { (init as (Any?) -> Any?).invoke(this) }

/** A multiple-selection group configured by [init], which receives the MultipleSelectionGroupBuilder. */
@Suppress("UNCHECKED_CAST")
internal fun FormBuilder.multipleSelectionGroup(init: Function1<Nothing, Any?>): SelectionGroup.Multiple<Any?> =
    dslMultipleSelectionGroup<Any?> { (init as (Any?) -> Any?).invoke(this) }

/** Adds every group of [groups] to the form, in order. */
internal fun FormBuilder.unaryPlus(groups: List<*>) {
    groups.forEach { unaryPlus(it as Group) }
}
