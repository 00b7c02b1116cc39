/*
 * Function object whose kind picks one of several unrelated UI callbacks, casting target and extra
 * to what that kind needs. Kind 1 and the default kind both store the new TextFieldValue in the
 * Compose state before passing its text on. This means the state already holds the edit when the
 * search or callback runs.
 */
package app.braterel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ChatFragmentCallback
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.PlayingStateListener
import fr.syvator.app.ui.invitations.ContactSelectionViewModel
import fr.syvator.app.ui.invitations.InvitationContactActivity
import fr.syvator.app.ui.search.SearchUserActivity
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup

// kind 0: selection group; 1: search query change; 2: player listener effect;
// 3: contact toggle; otherwise: text change forwarded to a callback
class SelectionFormGroups(
  val kind: Int,
  val target: Any?,
  val extra: Any?
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        // The options come from the list in extra. Kind 0 adds exactly one multiple-selection
        // group of strings to the builder in target.
        val options = FormGroupLambda(0, extra as List<*>) as MultipleSelectionGroupBuilder<String>.() -> Unit
        val builder = target as FormBuilder
        builder.unaryPlus(builder.multipleSelectionGroup(options))
      }
      1 -> {
        val text = value as TextFieldValue
        (extra as MutableState<TextFieldValue>).value = text
        (target as SearchUserActivity).viewModel.search(text.text)
      }
      // This is the only kind that returns something other than Unit. It returns a
      // ChatFragmentCallback holding the fragment and the listener just added to its player.
      2 -> {
        val listener = PlayingStateListener(extra as MutableState<Boolean>)
        val fragment = target as ChatFragment
        fragment.player.addListener(listener)
        return ChatFragmentCallback(fragment, listener)
      }
      // The contact in extra is toggled through the activity's view model.
      3 -> (target as InvitationContactActivity).getViewModel().toggleSelection(extra as ContactSelectionViewModel.AggregatedContact)
      else -> {
        val text = value as TextFieldValue
        (extra as MutableState<TextFieldValue>).value = text
        (target as (String) -> Unit)(text.text)
      }
    }
    return Unit
  }
}
