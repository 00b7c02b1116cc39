package formsections

import app.hilt.base.FormActionLambda
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Group contents, chosen by [kind]; each kind so far is the message reminder sheet's group (title,
 * explanation, date, note, buttons), which app.hilt.base.FormActionLambda kind 2 builds from the
 * same ChatMessageReminderFragment.
 */
class FormSectionContent(val kind: Int, val captured: Any?) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        FormActionLambda(2, captured).invoke(builder)
    }
}
