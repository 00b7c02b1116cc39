/*
 * Draws one row with a message type's label and an optional check mark at the end. Because the
 * class implements @Composable () -> Unit, an instance can be passed wherever a composable lambda
 * is expected.
 */
package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.layout.Row
import fr.syvator.app.domain.entities.search.SearchMessageType
import androidx.compose.ui.res.stringResource as resolveString
import theme.Dimensions as Dimens
import theme.LocalDimensions as LocalDimens
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SearchMessageLabelRow(
    private val messageType: SearchMessageType,
    private val showIcon: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            // The cast throws if LocalDimensions provides a value that is not a Dimensions. The 48
            // dp minimum height keeps short labels from making the row smaller.
            val modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).padding((LocalDimens.current as Dimens).padding)
            Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            val label = resolveString(messageType.resStr)
            // A weight with fill true gives the label all the width the icon leaves free, which
            // pushes the icon to the end edge.
            Text(label, Modifier.weight(1.0f, true))
            // When showIcon is false, no icon is drawn and the label fills the whole row.
            if (showIcon) {
                Icon(Icons.Filled.Check, null)
            }
            }
    }
}
