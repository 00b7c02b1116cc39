package app.ui.form

import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder

/**
 * The contact form's choice among a contact's phone numbers, as a single selection builder;
 * [kind] selects the group. Kind 6 is the "selectedPhone" group (one choice per number, in list
 * order) that [FormSectionBuilder] builds for that kind from the [phones] list.
 */
class PhoneSelectionLambda(
    private val kind: Int,
    private val phones: Collection<*>,
) : (SingleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: SingleSelectionGroupBuilder<String>) {
        FormSectionBuilder(kind, phones.toList()).invoke(builder)
    }
}
