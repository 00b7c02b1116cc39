/*
 * Builds the search screen's Compose UI. SearchBarContent owns the query text, focus requester and
 * interaction source, and wraps everything in a SearchField. The field's change callback passes
 * only the query text to onQueryChange, and the caller supplies the results back through
 * state.results. While the query is empty the field shows the caller's content; otherwise it shows
 * a lazy list of SearchMessageItem rows. SearchHomeContent adds the hide-keyboard-on-drag
 * behaviour to that list, and SearchHomeItem draws icon, title and label entries like those in
 * homeItems.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.search.SearchField
import effects.InteractionListener
import fr.syvator.app.R
import app.ui.search.SearchResultHolder
import app.ui.search.SearchResultKind

/**
 * Three fixed entries, one each for SearchResultKind USER, CHAN and MESSAGE. Each pairs a drawable
 * with a title string resource and a label string resource, in the shape SearchHomeItem expects.
 */
val homeItems = listOf(
  SearchResultHolder(
    kind = SearchResultKind.USER,
    iconRes = R.drawable.pl_icon_user,
    title = R.string.search_home_item_user_title,
    label = R.string.search_home_item_user_label,
  ),
  SearchResultHolder(
    kind = SearchResultKind.CHAN,
    iconRes = R.drawable.pl_icon_group,
    title = R.string.search_home_item_chan_title,
    label = R.string.search_home_item_chan_label,
  ),
  SearchResultHolder(
    kind = SearchResultKind.MESSAGE,
    iconRes = R.drawable.pl_icon_bubbles,
    title = R.string.search_home_item_chat_title,
    label = R.string.search_home_item_chat_label,
  ),
)

/**
 * Emits no layout of its own. It only attaches a side effect to the drag state of the list state
 * it is given, so that list must be the one actually shown.
 */
@Composable
fun SearchHomeContent(lazyListState: LazyListState, keyboardAction: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current, hasFocus: Boolean = true) {

  // When hasFocus is false, no drag state is collected and no effect is started. The keyboard
  // default is read from the caller's composition, and a null controller makes the hide call do
  // nothing.
  if (hasFocus) {
    // Hides the keyboard while the list is being dragged
    val isDragged by lazyListState.interactionSource.collectIsDraggedAsState()
    // Keyed on isDragged, so the effect restarts on each change of drag state. It hides the
    // keyboard only when a drag starts, not when it ends.
    LaunchedEffect(isDragged) {
      if (isDragged) keyboardAction?.hide()
    }
  }
}

@Composable
fun SearchHomeItem(item: SearchResultHolder, onClick: () -> Unit) =
  Surface(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
    Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
      // A 72dp rounded tile on surfaceVariant with the icon centred at 36dp. The null content
      // description marks the icon as decorative.
      Box(
        modifier = Modifier
          .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
          .size(72.dp),
        contentAlignment = Alignment.Center,
      ) {
        Icon(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(36.dp))
      }
      Spacer(Modifier.width(8.dp))
      Column {
        Text(stringResource(item.title), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(item.label), style = MaterialTheme.typography.bodyMedium)
      }
    }
  }


@Composable
fun SearchMessageItem(searchMessage: SearchMessageViewModel.SearchMessage, onClick: () -> Unit) =
  Surface(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
      Icon(painterResource(R.drawable.pl_icon_bubbles), contentDescription = null)
      Column(modifier = Modifier.padding(start = 8.dp)) {
        // A null message, or a null text inside it, falls back to an empty string, so the row
        // still shows with its subtitle.
        Text(
          searchMessage.message?.message ?: "",
          style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
        Text(searchMessage.subtitle.asString(), style = MaterialTheme.typography.bodyMedium)
      }
    }

  }


@Composable
fun SearchBarContent(
  state: SearchMessageViewModel.State,
  contentPadding: PaddingValues = PaddingValues(0.dp),
  onQueryChange: (String) -> Unit,
  onResultClick: (SearchMessageViewModel.SearchMessage) -> Any,
  content: @Composable (() -> Unit),
) {
  // The keyboard controller can be null, and every hide call below is null-safe.
  val keyboardController = LocalSoftwareKeyboardController.current
  val listState = rememberLazyListState()
  // TextFieldValue.Saver keeps both the text and the selection across configuration changes, which
  // a plain remember would lose.
  val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
  val focusRequester = remember { FocusRequester() }
  val interactionSource = remember { MutableInteractionSource() }
  val placeholder = stringResource(R.string.chat_search_message_search_placeholder)
  val hideKeyboard: KeyboardActionScope.() -> Unit = { keyboardController?.hide() }
  // These six positional arguments fill onDone, onGo, onNext, onPrevious, onSearch and onSend, so
  // every IME action just hides the keyboard.
  val keyboardActions = KeyboardActions(hideKeyboard, hideKeyboard, hideKeyboard, hideKeyboard, hideKeyboard, hideKeyboard)
  // Any interaction with the field gives it the focus
  InteractionListener(interactionSource, null) { focusRequester.requestFocus() }
  SearchField(
    query,
    placeholder,
    Modifier.fillMaxSize(),
    { onQueryChange(it.text) },
    keyboardActions = keyboardActions,
    focusRequester = focusRequester,
    interactionSource = interactionSource,
  ) {
    // An empty query shows the caller's content. Typing any character swaps in the results list,
    // and clearing the text switches back.
    if (query.value.text.isEmpty()) {
      content()
    } else {
      // It gets the same listState as the LazyColumn below, so dragging the results hides the
      // keyboard; hasFocus keeps its default of true.
      SearchHomeContent(listState)
      LazyColumn(state = listState, contentPadding = contentPadding) {
        // Rows are keyed by message id, so ids must be unique within state.results or LazyColumn
        // throws. The value returned by onResultClick is ignored.
        items(state.results, key = SearchMessageViewModel.SearchMessage::id) { result ->
          SearchMessageItem(result) { onResultClick(result) }
        }
      }
    }
  }
}
