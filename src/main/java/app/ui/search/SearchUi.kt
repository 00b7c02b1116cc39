/*
 * Provides the search top bar with its text field and close button, a clickable row for one user
 * search result, and the mapping from a full user to such a result. The bar sends text edits and
 * the keyboard's search action to its callbacks. It does not hold the query itself.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.TextField
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction

import app.ui.avatar.Avatar

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.search.UserSearchItem

/**
 * colors is used as the field's current text and textFieldValue as its interaction source, despite
 * their names.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    colors: androidx.compose.ui.text.input.TextFieldValue?,
    placeholderText: String,
    searchFieldFocusRequester: FocusRequester,
    textFieldValue: androidx.compose.foundation.interaction.MutableInteractionSource?,
    onSearchTextChanged: (String) -> Unit,
    onClearClick: (() -> Unit)?,
    onSearch: ((String) -> Unit)?
) {
    TopAppBar(
        title = {
            SearchTextField(
                searchFieldFocusRequester,
                onSearch,
                colors,
                onSearchTextChanged,
                textFieldValue,
                placeholderText
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { onClearClick?.invoke() }) {
                // With a null onClearClick, the close button does nothing when tapped.
                ComposableSingletons.closeIcon()
            }
        }
    )
}

@Composable
fun UserItem(
    item: AggregatedUserSearchItem,
    onClick: () -> Unit
) {
    // The whole full-width row is the click target. The padding is applied after clickable, so the
    // padded area responds to taps too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Outlined.Person, contentDescription = null)
        // The weight makes the column take the width left after the icon.
        Column(modifier = Modifier.weight(1.0f)) {
            // The initials stand in for the picture: a search item carries no avatar URL.
            Avatar(initials = item.initials, avatarUrl = null, status = null)
            val user = item.item
            // The nickname is shown with a leading @.
            Text(
                text = "@${user.nickname}",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * isCertified sets the item's isVerified flag and is also passed on beside the user's global
 * preferences.
 */
fun FullUser.toSearchItem() = AggregatedUserSearchItem(
    UserSearchItem(
        slug = slug,
        firstname = firstname,
        lastname = lastname,
        nickname = nickname,
        isVerified = isCertified
    ),
    globalPreferences,
    isCertified
)

/**
 * The search field of [SearchBar]: [text] is the current query, [interactionSource] the field's
 * interactions; the keyboard's search action hands the query to [onSearch].
 */
@Composable
private fun SearchTextField(
    focusRequester: FocusRequester,
    onSearch: ((String) -> Unit)?,
    text: androidx.compose.ui.text.input.TextFieldValue?,
    onSearchTextChanged: (String) -> Unit,
    interactionSource: MutableInteractionSource?,
    placeholderText: String,
) {
    // A null text shows as empty. The search action sends the text that was passed in, so the
    // caller must update it on each change for the latest query to be sent. Without a given
    // interaction source, a remembered one is kept across recompositions.
    TextField(
        value = text?.text.orEmpty(),
        onValueChange = onSearchTextChanged,
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        placeholder = { Text(placeholderText) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch?.invoke(text?.text.orEmpty()) }),
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
    )
}
