package layout

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Groups of the conference creation form that take no value; [kind] selects the group. Kind 7
 * stands between the recurrence end and the invitations group, kind 5 between the title group and
 * the documents label (its merged class decompiled under app.compose.FormFieldCallback's name,
 * which takes a captured value and has no group at kind 5); nothing read from the form says what
 * they hold, so they are built empty.
 */
class StaticGroupLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> Unit
        }
    }
}
