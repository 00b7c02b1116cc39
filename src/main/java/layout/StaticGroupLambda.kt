package layout

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Groups of the conference creation form that take no value; [kind] selects the group. Kind 7
 * stands between the recurrence end and the invitations group; nothing read from the form says
 * what it holds, so it is built empty.
 */
class StaticGroupLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> Unit
        }
    }
}
