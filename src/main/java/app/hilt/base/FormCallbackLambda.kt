/*
 * Follows the same dispatch pattern as FormActionLambda: the kind selects one of nine callbacks,
 * each casting the bound state and the argument to its own types. Most navigate, open documents,
 * post a snackbar event or set field values, and return Unit. Kind 6 returns a Boolean and kind 7
 * returns a new SelectionState.
 */
package app.hilt.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui2.AttachmentOpener
import app.ui2.createSnackbarEvent
import app.prescription.filter.UserHomeFiltersViewModel
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.media.documents.DocumentViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormFragment
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.SwitchField
import app.flow.getNavigationController
import results.FileOpProgress

class FormCallbackLambda(
    private val kind: Int,
    private val state: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = state as NavigationFragment
                val nav = fragment.getNavigationController()
                // With no navigation controller the call does nothing.
                if (nav != null) {
                    nav.navigateUp()
                }
                return Unit
            }
            1 -> {
                val value = p1 as TextFieldValue
                val callback = state as Function1<String, Any?>
                callback(value.text)
                return Unit
            }
            2 -> {
                val switchField = p1 as SwitchField
                val vm = state as UserHomeFiltersViewModel
                // The switch is on only when rights equals "admin" exactly; any other value, null
                // included, turns it off.
                switchField.value = vm.filter.rights == "admin"
                return Unit
            }
            3 -> {
                val attachment = p1 as BaseAttachment
                val fragment = state as ChatFragment
                val router = fragment.sharedService
                // Kinds 3 and 4 both open a document: kind 3 wraps a chat attachment first, while
                // kind 4 receives a Document that is already built.
                router.openDocument(AttachmentOpener.Document.Attachment(attachment))
                return Unit
            }
            4 -> {
                val document = p1 as AttachmentOpener.Document
                val fragment = state as SharedFilesCreationFormFragment
                val router = fragment.navigator
                router.openDocument(document)
                return Unit
            }
            5 -> {
                val message = p1 as String
                val event = createSnackbarEvent(message)
                val counter = state as MutableState<Any?>
                // Each call replaces the held event, so only the latest message is kept.
                counter.value = event
                return Unit
            }
            6 -> {
                val vm = state as PrilaTorViewModel
                // The && short-circuits, so hasRight is consulted only when "patient-access" is
                // selected.
                return if (vm.isSelected("patient-access") && vm.hasRight("patient-access-all", null)) {
                    true
                } else {
                    false
                }
            }
            7 -> {
                val payload = p1 as DocumentViewModel.SelectionState
                val vm = state as DocumentViewModel
                val normalized = vm.normalize(payload)
                // The normalized state is returned in selecting mode with progress reset to zero,
                // loading off and any error cleared.
                return normalized.copy(
                    isSelecting = true,
                    progress = FileOpProgress(0),
                    isLoading = false,
                    error = null
                )
            }
            else -> {
                // Any other kind tags the group "eventsGroup" and uses the bound Condition as its
                // visibility.
                val groupBuilder = p1 as GroupBuilder
                groupBuilder.tag = "eventsGroup"
                groupBuilder.visibleCondition = state as Condition
                return Unit
            }
        }
    }
}
