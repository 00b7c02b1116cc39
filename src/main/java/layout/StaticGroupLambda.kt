package layout

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Groups of the conference creation form that take no value: kind 7 between the recurrence end and
 * the invitations group, kind 5 between the title group and the documents label (app.compose.FormFieldCallback,
 * which takes a captured value, has no group at kind 5).
 * No source says what they hold, whatever the kind: the groups are left empty (README, "Known gaps").
 */
class StaticGroupLambda(@Suppress("unused") private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) = Unit
}
