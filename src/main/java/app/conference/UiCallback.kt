/*
 * Implements a one-argument function object that picks one of several screen actions by the
 * integer key and casts the shared target, and the argument where it is used, to the types that
 * branch expects. The branches cover the conference list filter and sort, a Boolean toggle, chat
 * reminder navigation, form button building, role and selection checks, and opening attachments.
 * Several branches ignore p1 and act only on target.
 */
package app.conference

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation.ChatNavigator as ChatMessageDestination
import app.flow.getNavigationController
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.text.StringResource
import app.ui.search.NoOpRelease
import fr.syvator.app.ui.form.setTagAndLabel
import app.ui2.AttachmentOpener
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.groups.SelectionGroup

/** Callback with one argument whose behaviour is selected by [key]. */
class UiCallback(val key: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * Keys 4, 6 and 7 return a Boolean, key 2 returns a new NoOpRelease, and the
     * rest return Unit. Wrong argument or target types throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // Keys 0 to 7 have their own branches, and every other key opens an attachment.
        when (key) {
            0 -> { // toggles the display of terminated conferences
                // p1 is the current display flag, and the filter gets its inverse. With p1 true,
                // the filter shows no terminated conferences and the sort is CREATED_DESCENDING.
                // With p1 false, they are shown and the sort is CREATED_ASCENDING.
                p1 as Boolean
                val fragment = target as VideoConferencingHomeFragment
                val nextDisplay = !p1
                // The filter always uses the Terminated status, together with the teleconsultation
                // value from the fragment's nav args.
                fragment.videoConferencingViewModel.restoreFilter(
                    VideoConferencingFilter(
                        VideoConferencingStatus.Terminated,
                        fragment.navArgs.teleconsultation,
                        nextDisplay
                    )
                )
                // The sort order follows p1 itself, not nextDisplay.
                fragment.videoConferencingViewModel.restoreSortOrder(
                    when (p1) {
                        true -> VideoConferencingSortType.CREATED_DESCENDING.name
                        false -> VideoConferencingSortType.CREATED_ASCENDING.name
                    }
                )
            }
            1 -> { // onToggle
                // The argument is ignored, and the state is simply flipped.
                val state = target as MutableState<Boolean>
                state.value = !state.value
            }
            2 -> { // new release object
                // Each call builds a fresh instance.
                return NoOpRelease()
            }
            3 -> { // onReminderClick
                val message = p1 as ChatMessage
                val fragment = target as ChatFragment
                // When the fragment has no navigation controller, the click does nothing.
                val nav = fragment.getNavigationController()
                if (nav != null) {
                    ChatMessageDestination.navigateToMessage(
                        nav,
                        fragment.viewModel.storeKey,
                        message.id
                    )
                }
            }
            4 -> { // true when no reminder is set
                // The answer comes from the fragment's navigation args payload, not from p1.
                return (target as ChatMessageReminderFragment).args.payload.reminderDate == null
            }
            5 -> { // archive and edit buttons
                // Two buttons are added to the group in order: archive first, then edit.
                val creator = p1 as GroupBuilder
                val viewModel = target as SharedFilesDetailsViewModel
                // The archive click starts a coroutine in viewModelScope, so the hint coroutine is
                // cancelled when the view model is cleared.
                creator.unaryPlus(
                    creator.buttonField(
                        title = setTagAndLabel(
                            creator,
                            "\$this\$group",
                            "button-group",
                            R.string.shared_files_detail_archive_button
                        ),
                        appearance = { SharedFilesDetailsViewModel.SecondaryButtonAppearanceFactory() },
                        onClick = { viewModel.viewModelScope.launch { SharedFilesDetailsViewModel.ShowSharedFilesHint(viewModel)() } }
                    )
                )
                // The edit handler is a single ReloadFunction built when the group is set up, not
                // on each click.
                creator.unaryPlus(
                    creator.buttonField(
                        title = StringResource(R.string.edit),
                        appearance = { SharedFilesDetailsViewModel.PrimaryButtonAppearanceFactory() },
                        onClick = SharedFilesDetailsViewModel.ReloadFunction(viewModel)
                    )
                )
            }
            6 -> { // rule on the "member" role
                // Only the "member" right is checked, with null as the second argument, and p1 is
                // unused.
                return (target as PrilaTorViewModel).hasRight("member", null)
            }
            7 -> { // true when -1 is selected in the selection group
                // A null form, a missing group, or a group that is not a Single each leave single
                // null.
                val single = (target as DateTimeField).form
                    ?.getGroupByTag("selection-group") as? SelectionGroup.Single<*>
                // A selected value of -1 gives true, while 3, null or no group gives false. A
                // non-Int selected value throws ClassCastException.
                return (single?.selectedValue as Int?) == -1
            }
            else ->{ // openAttachment
                // A non-attachment argument throws here, before the router is reached.
                p1 as BaseAttachment
                (target as MineDexPatientFragment).documentRouter
                    .openDocument(AttachmentOpener.Document.Attachment(p1))
            }
        }
        // All branches without their own return end here with Unit.
        return Unit
    }
}
