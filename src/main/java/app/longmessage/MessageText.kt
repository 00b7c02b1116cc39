/*
 * Draws the message text with the current indication tied to the given interaction source. Each
 * new text layout is written into positionState so other code, such as tap handling, can map
 * positions to character offsets.
 */
package app.longmessage

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

@Composable
internal fun MessageText(
  text: AnnotatedString,
  modifier: Modifier,
  interactionSource: MutableInteractionSource,
  positionState: MutableState<TextLayoutResult>
) {
  BasicText(
    text = text,
    modifier = modifier.indication(
      interactionSource = interactionSource,
      indication = LocalIndication.current
    ),
    onTextLayout = remember {
      { layoutResult: TextLayoutResult -> positionState.value = layoutResult }
    },
  )
}
