package fr.syvator.app.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.ChatMessageReminderArgs
import app.chat.HiltReminderFragmentBase
import app.form.pager.AppTheme
import app.hilt.base.FormActionLambda
import fr.syvator.app.store.MessageStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sets the reminder of one message: a date and a note, from the args' message and its current
 * reminder. The form is built by app.hilt.base.FormActionLambda (kind 2) on this fragment.
 */
class ChatMessageReminderFragment : HiltReminderFragmentBase() {

    val args: ChatMessageReminderArgs by navArgs()

    override val viewModel: ChatMessageReminderViewModel by viewModels()

    val form: Form by lazy {
        form { +group { FormActionLambda(2, this@ChatMessageReminderFragment).invoke(this) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    FormScreen(form = form)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen closes once the reminder is saved.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collectLatest {
                if (it.dismiss) findNavController().popBackStack()
            }
        }
    }

    /**
     * Sends the form's "date" (local date and time, in the device's zone) and "message" as the
     * message's reminder. Without a date nothing is sent.
     */
    fun updateReminder(values: Map<String, Any>) {
        val date = values["date"] as? LocalDateTime ?: return
        val note = values["message"] as? String ?: ""
        viewModel.uiState.update { it.copy(loading = true, error = null) }
        viewModel.viewModelScope.launch {
            SetReminderCoroutine(
                viewModel,
                args.key.team,
                args.payload.messageId,
                date.atZone(ZoneId.systemDefault()).toInstant(),
                note,
            )()
        }
    }

    /**
     * The delete button's action (shown only on a message with a reminder): the reminder is taken
     * back for the user who set it (DeleteReminderCoroutine); the screen closes once it is.
     */
    fun deleteReminder() {
        val from = args.payload.reminderDate?.from ?: return
        viewModel.uiState.update { it.copy(loading = true, error = null) }
        viewModel.viewModelScope.launch {
            DeleteReminderCoroutine(viewModel, args.key.team, args.payload.messageId, from)()
        }
    }

    override fun editMessage(messageId: String) {
    }

    override fun deleteMessage(key: MessageStoreKey) {
    }

    /** deleteReminder as the delete button's click (the arguments describe the reference). */
    class ConfirmReminderReference(
        arity: Int,
        val receiver: ChatMessageReminderFragment,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : () -> Unit {
        override fun invoke() = receiver.deleteReminder()
    }

    /** The paragraphs' appearance (the explanation above the date). */
    object ParagraphAppearanceProvider {
        val instance: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
    }

    /** The error paragraph's appearance: the library's default. */
    object ParagraphAppearanceDefaultsProvider {
        val instance: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default
    }

    /** The note: a text area of several lines. */
    object TextareaAppearanceProvider {
        val instance: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance(
                colors = FieldDefaults.fieldColors(),
                textStyle = LocalTextStyle.current,
                minLines = 3,
                maxLines = 6,
            )
        }
    }

    /** The save button, the whole width. */
    object ButtonAppearanceProvider {
        val instance: @Composable () -> ButtonFieldAppearance = {
            ButtonFieldAppearance(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
        }
    }
}
