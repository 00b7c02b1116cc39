package app.formkit

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label

/**
 * Field groups of the shared files detail form (MultiCaseLambda kind 4); [kind] selects the group.
 * Kind 2 is the read-only title shown once the share no longer runs: the "readonly-group" that the
 * details watcher shows while not running, under the title label, with the "readonly-title" label
 * that it fills with the share's title.
 */
class FieldLambdas(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                tag = "readonly-group"
                +label(text = StringResource(R.string.shared_files_detail_title_label))
                +label(tag = "readonly-title")
            }
        }
    }
}
