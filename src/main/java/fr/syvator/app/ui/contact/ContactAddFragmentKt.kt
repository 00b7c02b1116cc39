/*
 * Builds the Compose screen for the chan step of adding a contact: searching for chans, adding
 * them, setting moderator per chan, removing them, then going back or saving. ContactAddContent
 * wraps everything in a Scaffold and passes the state's selected chans, search results and loading
 * flag to AddContactConfigScreen, but only while the step is Configuration2.
 * AddContactConfigScreen holds the search text and focus itself. Focus of the search field drives
 * the layout: gaining it runs a search, shows the sliding results overlay, hides the back and save
 * row, and catches the system back press. Every change leaves through callbacks, and no chan data
 * is stored here.
 */
@file:JvmName("ContactAddFragmentKt")

package fr.syvator.app.ui.contact

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Scaffold
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.fieldPadding
import theme.LocalDimensions

@Composable
fun AddContactConfigScreen(
    chans: List<ContactAddViewModel.State.ChanItem>,
    searchResults: List<ContactAddViewModel.State.ChanSearchItem>,
    enabled: Boolean,
    onSearch: (String) -> Unit,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
    onClick: (String, Boolean) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Shared with the text field so its focus can be observed; remember keeps one instance across
    // recompositions so the focus state keeps tracking the same field.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // rememberSaveable with TextFieldValue.Saver keeps the typed text and its selection when the
    // state is saved and restored, such as on configuration change.
    val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    // Re-run the current search whenever the search field gains focus
    LaunchedEffect(isFocused) {
        if (isFocused) onSearch(searchText.value.text)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Surface {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimensions.current.horizontalPadding, vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.contact_add_screen_add_user_to_chans),
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.15.sp)
                )
                Spacer(Modifier.height(8.dp))
                // Each keystroke stores the new value and calls onSearch with the whole text, so
                // typing "ab" calls onSearch("a") and then onSearch("ab").
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = {
                        searchText.value = it
                        onSearch(it.text)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (isFocused) {
                            // Only drops focus and leaves the text in place, so focusing again
                            // reruns the search with that same text.
                            IconButton(onClick = { focusManager.clearFocus() }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = interactionSource
                )
            }
        }
        // Selected chans underneath, search results slide over them while the field is focused
        Box(Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each card reports its own slug: the moderator switch calls onClick(slug,
                // checked) and the delete button calls onRemove(slug).
                items(chans) { chan ->
                    ChanCard(
                        chan = chan,
                        onModeratorChange = { onClick(chan.slug, it) },
                        onClick = onRemove
                    )
                }
            }
            // The results are composed over the chan list only while the field is focused, and are
            // removed after the slide-out ends.
            SlidingOverlay(isFocused) {
            Surface(modifier = Modifier.fillMaxSize()) {
                LazyColumn {
                    // Picking a result adds it through onSelect, empties the text and then drops
                    // focus. The overlay closes, and the next focus searches with an empty string.
                    items(searchResults) { result ->
                        ContactUserRow(chan = result, onClick = {
                            onSelect(it)
                            searchText.value = TextFieldValue("")
                            focusManager.clearFocus()
                        })
                    }
                }
            }
            }
        }
        // The back and save row is composed only while the field is unfocused. Both buttons are
        // disabled whenever enabled is false.
        if (!isFocused) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .navigationBarsPadding()
            ) {
                OutlinedButton(onClick = onBack, enabled = enabled) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                Button(onClick = onSave, enabled = enabled) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        }
    }
    // Added after the handler in ContactAddContent, and the back dispatcher tries the most
    // recently added callback first. While the field is focused, a back press only clears focus.
    // Otherwise it falls through to ContactAddContent's onBack.
    BackHandler(isFocused) { focusManager.clearFocus() }
}

@Composable
fun ContactAddContent(
    state: ContactAddViewModel.State,
    formState: Form,
    emailFormControl: Form,
    phoneFormControl: Form,
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onSelect: (String) -> Unit,
    onClick: (String, Boolean) -> Unit,
    onRemove: (String) -> Unit,
    onPrevious: () -> Unit,
    onSave: () -> Unit,
    topBar: @Composable () -> Unit
) {
    // System back calls onBack, while the on-screen back button calls onPrevious. This handler is
    // active only on the Configuration2 step.
    BackHandler(enabled = state.step is ContactAddViewModel.Step.Configuration2, onBack = onBack)
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = topBar) { padding ->
      Box(Modifier.padding(padding)) {
        val step = state.step
        // For any other step only the top bar is shown, and the body stays empty.
        if (step is ContactAddViewModel.Step.Configuration2) {
            // enabled is the inverse of isLoading, so both action buttons stay disabled while a
            // load is in progress.
            AddContactConfigScreen(
                chans = state.selectedChans,
                searchResults = state.searchResults,
                enabled = !state.isLoading,
                onSearch = onSearch,
                onSelect = onSelect,
                onRemove = onRemove,
                onClick = onClick,
                onBack = onPrevious,
                onSave = onSave
            )
        }
      }
    }
}

/**
 * Card for one selected chan, with its name, a moderator switch and a delete button.
 */
@Composable
fun ChanCard(
    chan: ContactAddViewModel.State.ChanItem,
    onModeratorChange: (Boolean) -> Unit,
    onClick: (String) -> Unit
) {
    Card(modifier = Modifier.fieldPadding().fillMaxSize()) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Falls back to the slug when chan.chan is null.
                Text(
                    text = chan.chan?.name ?: chan.slug,
                    modifier = Modifier.padding(8.dp),
                    fontWeight = FontWeight.SemiBold
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The switch shows state.isModerator and does not flip on its own. It only
                    // reports the new value, so it changes only when the caller updates the chan
                    // item.
                    Switch(checked = chan.isModerator, onCheckedChange = onModeratorChange)
                    Text(text = stringResource(R.string.contact_add_screen_chan_moderator))
                }
            }
            // Passes the slug rather than the item, matching the onRemove signature.
            IconButton(onClick = { onClick(chan.slug) }) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
    }
}

/**
 * One tappable search result, showing the chan's icon and name.
 */
@Composable
fun ContactUserRow(
    chan: ContactAddViewModel.State.ChanSearchItem,
    onClick: (String) -> Unit
) {
    // Uses 2.dp of tonal elevation in a dark system theme and none in a light one.
    Surface(
        contentColor = MaterialTheme.colorScheme.primary,
        tonalElevation = if (isSystemInDarkTheme()) 2.dp else 0.dp
    ) {
        Row(
            modifier = Modifier
                .clickable { onClick(chan.slug) }
                .fillMaxWidth()
                .fieldPadding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // chan.icon is read as a drawable resource id through painterResource.
            Icon(painterResource(chan.icon), contentDescription = null)
            Spacer(Modifier.width(16.dp))
            Text(
                text = chan.name,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/** [content] slides up over what lies under it while [visible]. */
@Composable
private fun SlidingOverlay(visible: Boolean, content: @Composable () -> Unit) {
    // The lambdas return the full height as the offset, so the content enters from fully below its
    // area and exits back downward.
    AnimatedVisibility(visible, enter = slideInVertically { it }, exit = slideOutVertically { it }) { content() }
}
