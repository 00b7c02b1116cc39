package app.ui.form

import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder

/**
 * The contact form's choice among a contact's email addresses, as a single selection builder;
 * [kind] selects the group. Kind 5 is the "selectedEmail" group (one choice per address, in list
 * order) that [FormActionLambda] builds for that kind from the [emails] list.
 */
class EmailSelectionLambda(
    private val kind: Int,
    private val emails: Collection<*>,
) : (SingleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: SingleSelectionGroupBuilder<String>) {
        FormActionLambda(kind, emails.toList()).invoke(builder)
    }
}
