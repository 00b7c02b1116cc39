/*
 * Four function objects wire keyboard and form callbacks. One dismisses a keyboard controller and
 * clears focus when a keyboard action fires. One adds a VideoConferencingGroup-built group to a
 * form. One refreshes a state before forwarding a boolean, and one replaces the paragraph fields
 * of a selection group inside a transaction.
 */
package app.ui.auth

import app.text.StringResource
import app.braterel.ShareFormGroups as VideoConferencingGroup
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf

class FormBuilderAction2(private val target: androidx.compose.ui.focus.FocusManager, private val onSend: KeyboardHandler) : (androidx.compose.foundation.text.KeyboardActionScope) -> Unit {

    override fun invoke(p1: androidx.compose.foundation.text.KeyboardActionScope) {
        // The controller is dismissed first; clearFocus is then called with force set to false
        // rather than forcing focus off.
        onSend.controller.dismiss()
        target.clearFocus(false)
    }
}

class FormBuilderAction3(private val target: ArrayList<*>, private val filter: VideoConferencingFilter) : (FormBuilder) -> Unit {

    override fun invoke(p1: FormBuilder) {
        // The group is built with the constant 1 plus the captured list and filter, then cast to a
        // GroupBuilder receiver lambda before it is added.
        p1.unaryPlus(p1.group(VideoConferencingGroup(1, target, filter) as GroupBuilder.() -> Unit))
    }
}

class FormBuilderAction5(private val target: RefreshableState<Any?>, private val onSend: (Boolean) -> Unit) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // The assignment runs before onSend, so anything the callback triggers reads the refreshed
        // value.
        target.d.value = target.b()
        onSend(p1)
    }
}

class FormBuilderAction6(private val target: FenneTixViewModel.CreatorOption, private val onSend: SelectionGroup<*>) : (Transaction) -> Unit {

    override fun invoke(p1: Transaction) {
        val paragraphs = onSend.fields.filterIsInstance<ParagraphField>()
        // Every existing paragraph field is removed first, so repeated selections never stack
        // paragraphs. Only an EntityOption adds a new one naming ensuredMembers; any other option
        // leaves the group with no paragraph.
        p1.remove(paragraphs, onSend)
        if (target is FenneTixViewModel.CreatorOption.EntityOption) {
            val ensuredMembers = target.ensuredMembers
            val field = ParagraphField()
            field.value = persistentListOf(
                StringResource(
                    R.string.new_chan_activity_following_members_will_be_added_to_chan,
                    persistentListOf(ensuredMembers)
                )
            )
            p1.add(field, onSend)
        }
    }
}
