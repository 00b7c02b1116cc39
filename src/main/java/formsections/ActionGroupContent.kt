package formsections

import actions.ValidationFormActions
import app.hilt.base.FormActionLambda
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The chemo validation form's "continue" group (kind 8): shown while "continue" is chosen, its
 * button sends it through [formActions]; app.hilt.base.FormActionLambda kind 8 builds it.
 */
class ActionGroupContent(private val kind: Int, private val formActions: ValidationFormActions) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        FormActionLambda(kind, formActions).invoke(builder)
    }
}
