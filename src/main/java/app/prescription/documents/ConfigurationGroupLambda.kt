package app.prescription.documents

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Groups of the invitation form's configuration step selected by [kind]; kind 2 (the only one
 * built, by FormLambda kind 2) only tags the chan group "configuration-chan-group": it starts
 * empty, ChanFieldTransaction adds one "configuration-chan-field-<slug>" field a chosen chan and
 * RowContent removes them (as RecurrenceLambda kind 1 tags the entity group).
 */
class ConfigurationGroupLambda(private val kind: Int) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        builder.tag = "configuration-chan-group"
    }
}
