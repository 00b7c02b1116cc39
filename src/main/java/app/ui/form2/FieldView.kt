/*
 * Renders a user field as a card. FieldContent reads the field's value and enabled state and
 * passes them to FieldCard, which picks a clickable or a plain Card. FieldHeader then draws the
 * avatar, nickname, @-prefixed slug and, when an edit action is supplied, an edit button.
 */
package app.ui.form2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarSize
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun FieldContent(field: LightUserField, onClick: (() -> Unit)?) {
    // Only the State holders are remembered. Their values are read during composition, so value
    // and enabled changes still trigger recomposition.
    val fieldValueState = remember { field.valueState }
    val fieldEnabled = remember { field.enabledState2 }
    FieldCard(
        data = fieldValueState.value,
        modifier = Modifier.fillMaxWidth().fieldPadding(),
        onSelect = if (fieldEnabled.value) field.onAction else null,
        onClick = onClick
    )
}

@Composable
fun FieldCard(
    data: LightUserFieldData?,
    modifier: Modifier,
    onSelect: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
) = when {
    // Only this branch makes the whole card clickable; with a null onClick the card is static.
    // Both branches render the same header.
    onClick != null -> Card(
        onClick = onClick,
        modifier = modifier,
    ) {
        FieldHeader(data = data, onSelect = onSelect)
    }
    else -> Card(
        modifier = modifier,
    ) {
        FieldHeader(data = data, onSelect = onSelect)
    }
}

@Composable
fun FieldHeader(
    data: LightUserFieldData?,
    onSelect: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.05f))
            .heightIn(min = 56.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val userId = data?.slug
        val avatarUrl = data?.avatarUrl
        Avatar(
            initials = data?.initials ?: "?",
            avatarUrl = avatarUrl,
            status = null,
            modifier = Modifier.padding(start = 4.dp),
            size = AvatarSize.FIELD,
        )
        // The weight makes the text column take all remaining width, which pushes the edit button
        // to the row's end.
        Column(modifier = Modifier.weight(1f).padding(4.dp)) {
            Text(text = data?.nickname ?: "")
            Text(text = """@${userId ?: ""}""")
        }
        if (onSelect != null) {
            IconButton(onClick = onSelect) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = null)
            }
        }
    }
}
