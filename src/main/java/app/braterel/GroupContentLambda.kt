package app.braterel

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The first group of the profession form's organization step ([FormBuilderLambda]'s last kind,
 * which SubmitProfessionAction builds): nothing in the sources tells its fields, so it is built
 * empty, as that form's last group (app.ui.search.FormFieldsLambda kind 5) is; the organization
 * group that follows (tag "organization-group") is filled by the step's form transaction.
 */
class GroupContentLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as GroupBuilder
    }
}
