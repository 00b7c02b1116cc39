package formgroups

import pelbevan.ui.toActionDateLabel
import app.text.StringResource
import callbacks.ViewModelCallback
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import kotlinx.collections.immutable.toPersistentList

/**
 * The chemo validation form's history group (kind 3): under the history header, each action done
 * ([historyAction], in order) with its task, who did it and when; an action's document opens
 * through [onAttachmentClick].
 */
internal class HistoryGroupContent(
    private val kind: Int,
    private val historyAction: List<PelbeVanAggregatedAction>,
    private val onAttachmentClick: ViewModelCallback,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            +title(text = StringResource(R.string.ok_chimio_summary_history_header))
            historyAction.forEach { action ->
                val date = action.date?.toActionDateLabel()
                +paragraph {
                    value = listOfNotNull(action.taskName ?: action.name, action.userLabel, date)
                        .map { StringResource(it) }.toPersistentList()
                }
                action.attachment?.let { attachment ->
                    +buttonField(title = StringResource(attachment.filename.orEmpty()), onClick = { onAttachmentClick(attachment) })
                }
            }
        }
    }
}
