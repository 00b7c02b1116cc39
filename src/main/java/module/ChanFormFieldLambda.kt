/*
 * Each case of caseIndex does one job on its argument: case 1 sets a paragraph's text, case 3
 * tests a thread's name, case 4 tests for null, and any other index except 0 and 2 adds a
 * documents label to a group.
 */
package module

import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.ParagraphField
import java.lang.Thread
import kotlinx.collections.immutable.persistentListOf
import io.github.brarotro.kotoseform.dsl.label
import app.text.StringResource

class ChanFormFieldLambda(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Any index outside 0 to 4, negative ones included, goes to the else branch, so its
        // argument must be a GroupBuilder or the cast throws.
        when (caseIndex) {
            0 -> {
            }

            1 -> {
                val field = o as ParagraphField
                // Replaces the whole value with a one-item list, so whatever text the paragraph
                // held before is dropped.
                field.value = persistentListOf(
                    StringResource(R.string.shared_files_creation_form_top_label)
                )
            }

            2 -> {
            }

            3 -> {
                val item = o as Thread
                // Gives a Boolean, which is true only for a thread named exactly
                // "AttachmentUploadJob".
                return item.name == "AttachmentUploadJob"
            }

            4 -> return o == null
            else -> {
                val builder = o as GroupBuilder
                builder.unaryPlus(builder.label(StringResource(R.string.video_conferencing_creation_form_documents_label)))
            }
        }
        // Cases 0, 1, 2 and else give Unit here, while cases 3 and 4 give a Boolean.
        return Unit
    }
}
