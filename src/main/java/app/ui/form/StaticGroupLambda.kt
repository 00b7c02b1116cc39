package app.ui.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The invitation form's groups that take no value, as a group builder; [kind] selects the group.
 * Kind 1 is the configuration step's "configuration-entity-group", empty when built and filled
 * with the picked entities later: the group that [RecurrenceLambda] builds for that kind.
 */
class StaticGroupLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        RecurrenceLambda(kind).invoke(builder)
    }
}
