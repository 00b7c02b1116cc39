package designsystem

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.search.SearchField
import fr.syvator.app.ui.chat.details.PlBadgedBox

/**
 * A search bar over [content] (ChanMembersSettingsScreen): the query in [state] (showing
 * [placeholder] while empty), each change handed to [onValueChange] as text, the close button
 * emptying it. With [showAction] an action button sits in the bar ([onActionClick]), marked with a
 * dot when [actionBadge] (as the chat details' members page marks a sort that is not the default
 * one). With [autoFocus] the field takes [focusRequester]'s focus when it first shows.
 */
@Composable
fun SearchScaffold(
    state: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions(),
    showAction: Boolean = false,
    onValueChange: (String) -> Unit,
    autoFocus: Boolean = true,
    actionBadge: Boolean = false,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onActionClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    SearchField(
        query = state,
        placeholder = placeholder,
        modifier = modifier,
        onChange = { onValueChange(it.text) },
        keyboardActions = keyboardActions,
        showSearchButton = false,
        focusRequester = focusRequester,
        onCloseClick = {
            state.value = TextFieldValue()
            onValueChange("")
        },
        trailingContent = if (showAction) {
            {
                PlBadgedBox(showBadge = actionBadge, badgeColor = MaterialTheme.colorScheme.primary) {
                    IconButton(onClick = onActionClick) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }
        } else {
            null
        },
        content = content,
    )
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
