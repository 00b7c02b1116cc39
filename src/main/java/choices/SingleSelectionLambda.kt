package choices

import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder

/**
 * Single selection groups of the conference creation form; [kind] selects the group. Kind 3 is
 * the form's second group, above the group shown while "is-vc-planned" is on; no screen, string or
 * submit value says what it offers (every value the submit reads has its field elsewhere), so it
 * is built with no choices.
 */
class SingleSelectionLambda(private val kind: Int) : (SingleSelectionGroupBuilder<Boolean>) -> Unit {

    override fun invoke(builder: SingleSelectionGroupBuilder<Boolean>) {
        when (kind) {
            else -> Unit
        }
    }
}
