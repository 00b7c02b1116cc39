/*
 * Lays out one row with the conversation label in titleLarge type on the left and a chat-bubble
 * text button on the right that calls onAddClick. The row uses the theme's horizontal padding and
 * aligns its children to the top.
 */
package app.ui.patient

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chan.form.ComposeUtils
import theme.LocalDimensions
import fr.syvator.app.R

@Composable
fun ConversationItemContent(onAddClick: () -> Unit){
    Row(
        modifier = Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            ComposeUtils.getString2(R.string.patient_conversation_bottom_sheet_list_item_conversation_label),
            style = MaterialTheme.typography.titleLarge,
        )
        // A weight of 1f takes all the width the label and button leave, which pushes the button
        // to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        TextButton(onClick = onAddClick, content = ObservationIcons.chatBubbleLambda)
    }
}
