/*
 * Builds the chat input toolbar: a full-width row of five icon buttons for mention, input style,
 * poll, attachment and picture, spaced 8 dp apart. All five are disabled while state reports busy.
 * Three buttons get click objects built from the constructor values and remembered against some of
 * those values, so a click object is rebuilt only when one of its keys changes. The poll and
 * attachment buttons call the ChatInputCallbacks directly.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.chat.ChatInputCallbacks
import fr.syvator.app.ui.chat.ToolbarIconButton

class ChatToolbarContent(
    private val mentionTarget: vn.f_2?,
    private val mentionState: m0.i,
    private val canMention: Boolean,
    private val state: BoolState,
    private val inputFocus: t1.k_2,
    private val textFieldState: o2.d4_2,
    private val styleState: MutableState<InputMode>,
    private val chatActions: ChatInputCallbacks,
    private val focusState: t1.z_2,
) {
    @Composable
    fun Content() {
        // The 8 dp start and end padding match the 8 dp gap between buttons, and the bottom gets 4
        // dp.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // at sign/mention
            ToolbarIconButton(
                onClick =
                    remember(mentionTarget, mentionState, canMention) {
                        // focusState is passed in but is not one of the remember keys, so a new
                        // focusState alone does not rebuild this click object.
                        MentionButtonClick(mentionTarget, mentionState, canMention, focusState)
                    },
                icon = painterResource(R.drawable.pl_icon_at_sign),
                isActive = canMention && mentionTarget != null,
                isEnabled = !state.isBusy(),
            )
            // input style
            ToolbarIconButton(
                onClick =
                    remember(canMention, inputFocus, textFieldState, styleState) {
                        // StyleButtonClick receives the same styleState that drives the isActive
                        // check below, which shows the button as active only while the value is
                        // InputMode.INPUT_STYLE.
                        StyleButtonClick(canMention, inputFocus, textFieldState, styleState)
                    },
                icon = painterResource(R.drawable.pl_icon_paint_roller),
                isActive = styleState.value == InputMode.INPUT_STYLE,
                isEnabled = !state.isBusy(),
            )
            // chart
            ToolbarIconButton(
                onClick = chatActions::openPoll,
                icon = painterResource(R.drawable.pl_icon_file_chart_bars),
                isEnabled = !state.isBusy(),
            )
            // paperclip
            ToolbarIconButton(
                onClick = chatActions.onAttachClick,
                icon = painterResource(R.drawable.pl_icon_paperclip),
                isEnabled = !state.isBusy(),
            )
            // picture
            ToolbarIconButton(
                onClick =
                    remember(canMention, inputFocus, textFieldState, chatActions) {
                        // Unlike the mention and style clicks, this one is keyed on chatActions,
                        // so a new callbacks object rebuilds it.
                        PictureButtonClick(canMention, inputFocus, textFieldState, chatActions)
                    },
                icon = painterResource(R.drawable.pl_icon_file_picture),
                isEnabled = !state.isBusy(),
            )
        }
    }
}
