package layout

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Closing groups of the conference creation form; [kind] selects the group. Kind 6 comes after the
 * documents and before the submit button; nothing read from the form says what it holds, so it is
 * built empty.
 */
class FormSectionLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> Unit
        }
    }
}
