package actions

import io.github.brarotro.kotoseform.fields.SelectableField

/**
 * A click on a selectable form field, chosen by kind. Kind 2 selects the field (in its group, or
 * toggles it alone), as fr.syvator.app.ui.chan.fennetix.renderSingleSelection's card row and radio
 * button do. No caller passes another kind.
 */
class FieldAction(
    private val kind: Int,
    private val field: SelectableField<*>,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> field.select()
            else -> throw IllegalArgumentException("Unknown field action kind $kind")
        }
    }
}
