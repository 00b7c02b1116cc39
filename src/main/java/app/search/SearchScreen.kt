/*
 * Reusable Compose pieces for a search screen: a search text field, a top bar around it with
 * search and close actions, and a paged results list with a footer row. The query text lives in a
 * caller-owned MutableState that SearchBar writes on every edit or clear before forwarding the new
 * value to onChange. SearchField places SearchBar in the first slot of SearchTopBar and its action
 * icons in the second. SearchResultsList builds a LazyListScope lambda that emits the results and
 * then one footer chosen by addSearchResultItems. PaginatedContent puts that lambda in a
 * LazyColumn and passes the list state, item count and loadNextPage to PaginationEffect.
 */
package app.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import dm.PaginationEffect
import fr.syvator.app.R
import app.text.StringResource
import theme.LocalDimensions

/**
 * Single-line TextField bound to the caller's query state, so the caller can read or reset the
 * text directly. A null placeholder shows as empty text. The focusRequester is attached to the
 * field, so a caller that passes its own requester can move focus into it.
 */
@Composable
fun SearchBar(
    query: MutableState<TextFieldValue>,
    placeholder: String?,
    modifier: Modifier = Modifier,
    onChange: ((TextFieldValue) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource? = null,
) {
    // Remembered with query and onChange as keys, so the same lambda is reused across
    // recompositions and rebuilt only when either changes. The state is written before onChange
    // runs, so the callback sees the value already stored.
    val onValueChange: (TextFieldValue) -> Unit = remember(query, onChange) {
        { value: TextFieldValue ->
            query.value = value
            onChange?.invoke(value)
        }
    }

    TextField(
        value = query.value,
        onValueChange = onValueChange,
        modifier = modifier
            .focusRequester(focusRequester),
        placeholder = {
            Text(
                text = placeholder ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        trailingIcon = {
            // The clear button is only shown while there is text to clear
            if (query.value.text.isNotEmpty()) {
                // Clearing replaces the whole TextFieldValue, not just its text, so the selection
                // and composition are reset along with it. onChange receives the empty value
                // exactly as it would for a typed edit.
                val onClear: () -> Unit = remember(query, onChange) {
                    {
                        val cleared = TextFieldValue()
                        query.value = cleared
                        onChange?.invoke(cleared)
                    }
                }
                IconButton(onClick = onClear) {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null
                    )
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource
    )
}

/**
 * Generic paged list. Each element of dataSource is drawn by content, and then one trailing block
 * follows. If the list is empty and emptyStateContent is given, only that custom content is shown,
 * even while loading or when hasMore is true. Otherwise addSearchResultItems picks the footer.
 * Example: an empty list with isLoading true and no emptyStateContent shows just the spinner.
 */
@Composable
fun <T> SearchResultsList(
    dataSource: List<T>,
    isLoading: Boolean,
    hasMore: Boolean,
    loadNextPage: () -> Unit,
    modifier: Modifier = Modifier,
    pagerState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    emptyStateText: StringResource? = null,
    showEmptyState: Boolean = false,
    header: (@Composable () -> Unit)? = null,
    emptyStateContent: (@Composable () -> Unit)? = null,
    content: @Composable (T) -> Unit,
) {
    // The keys cover every value the lambda captures. A key left out would keep a stale footer or
    // stale rows after that input changed.
    val listContent: LazyListScope.() -> Unit = remember(
        emptyStateContent,
        dataSource,
        content,
        showEmptyState,
        isLoading,
        hasMore,
        emptyStateText,
        loadNextPage
    ) {
        {
            items(dataSource) { item ->
                content(item)
            }
            if (dataSource.isEmpty() && emptyStateContent != null) {
                item { emptyStateContent() }
            } else {
                addSearchResultItems(
                    isLoading = isLoading,
                    hasMore = hasMore,
                    showEmpty = showEmptyState,
                    emptyStateText = emptyStateText,
                    loadNextPage = loadNextPage
                )
            }
        }
    }

    // itemCount is the number of results only; the header and footer items are not counted.
    PaginatedContent(
        itemCount = dataSource.size,
        loadNextPage = loadNextPage,
        modifier = modifier,
        state = pagerState,
        contentPadding = contentPadding,
        header = header,
        content = listContent
    )
}

/**
 * Full-width "see more" text button. addSearchResultItems uses it as the manual load-more footer.
 */
@Composable
fun ClickButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text = stringResource(R.string.search_see_more))
    }
}

/**
 * Selected buttons use filled colors and unselected ones outlined colors. Both states draw the
 * same 1dp primary border and no elevation, at a fixed 36dp height.
 */
@Composable
fun ActionButton(
    text: String,
    icon: ImageVector,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val colors = if (selected) {
        ButtonDefaults.buttonColors()
    } else {
        ButtonDefaults.outlinedButtonColors()
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .height(36.dp),
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = colors,
        elevation = null,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null
        )

        Text(
            text = text
        )
    }
}

/**
 * Italic, centered message padded by the theme spacing. When no text is passed, it falls back to
 * the generic empty-results string.
 */
@Composable
fun EmptySearchResults(
    text: String = stringResource(R.string.search_results_empty)
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalDimensions.current.spacing),
        fontStyle = FontStyle.Italic,
        textAlign = TextAlign.Center
    )
}

/**
 * Search header. It passes two slot lambdas, the modifier, the fixed arguments false, null and
 * 4.dp, and the caller's content to SearchTopBar. The default click handlers are remembered no-op
 * lambdas, so they stay stable across recompositions.
 */
@Composable
fun SearchField(
    query: MutableState<TextFieldValue>,
    placeholder: String,
    modifier: Modifier = Modifier,
    onChange: ((TextFieldValue) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions: KeyboardActions = KeyboardActions(),
    showSearchField: Boolean = true,
    showTrailingContent: Boolean = true,
    showActions: Boolean = true,
    showCloseButton: Boolean = true,
    showSearchButton: Boolean = true,
    closeEnabled: Boolean = true,
    searchEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(LocalDimensions.current.padding),
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource? = null,
    onCloseClick: () -> Unit = remember { {} },
    onSearchClick: () -> Unit = remember { {} },
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    SearchTopBar(
        {
            // With showSearchField false, the first slot composes nothing, but the slot is still
            // passed.
            if (showSearchField) {
                Row(
                    modifier = Modifier.padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    leadingContent?.invoke()
                    SearchBar(
                        query = query,
                        placeholder = placeholder,
                        modifier = Modifier.weight(1f),
                        onChange = onChange,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        focusRequester = focusRequester,
                        interactionSource = interactionSource
                    )
                }
            }
        },
        {
            // showActions gates all three trailing elements. Inside it, the order is trailing
            // content, then search, then close. Each has its own flag, and the two buttons also
            // have enabled flags.
            if (showActions) {
                // Trailing content shows only when both showActions and showTrailingContent are
                // true; a null slot emits nothing.
                if (showTrailingContent) {
                    trailingContent?.invoke()
                }
                if (showSearchButton) {
                    IconButton(onClick = onSearchClick, enabled = searchEnabled) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null
                        )
                    }
                }
                if (showCloseButton) {
                    IconButton(onClick = onCloseClick, enabled = closeEnabled) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            }
        },
        modifier,
        false,
        null,
        4.dp,
        content
    )
}

/**
 * The text color is merged into the current LocalTextStyle, so font and size are kept and only the
 * color becomes onBackground for every item. PaginationEffect is composed beside the list, outside
 * the provider, and receives the same state that drives the LazyColumn.
 */
@Composable
fun PaginatedContent(
    itemCount: Int,
    loadNextPage: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues,
    header: (@Composable () -> Unit)? = null,
    content: LazyListScope.() -> Unit
) {
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(
            TextStyle(color = MaterialTheme.colorScheme.onBackground)
        )
    ) {
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = contentPadding
        ) {
            // The header is added as the first item, so it scrolls with the list and sits ahead of
            // every result.
            header?.let { item { it() } }
            content()
        }
    }

    // Requests the next page once the list has been scrolled far enough
    PaginationEffect(state, itemCount, 0, loadNextPage)
}

/**
 * Adds at most one footer item; the first matching branch wins. isLoading false and hasMore true
 * gives the load-more button. isLoading true gives the spinner whatever hasMore is. Neither of
 * those with showEmpty true gives the empty message. All false adds nothing. showEmpty is not
 * compared with the result count here, so the caller decides when the message applies.
 */
fun LazyListScope.addSearchResultItems(
    isLoading: Boolean,
    hasMore: Boolean,
    showEmpty: Boolean,
    emptyStateText: StringResource?,
    loadNextPage: () -> Unit,
) {
    when {
        !isLoading && hasMore -> {
            item {
                ClickButton(
                    onClick = loadNextPage
                )
            }
        }

        isLoading -> {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        showEmpty -> {
            item {
                if (emptyStateText != null) {
                    // A supplied StringResource is resolved to text during composition; without
                    // one, the default empty-results string is used.
                    EmptySearchResults(emptyStateText.resolveComposableOrEmpty())
                } else {
                    EmptySearchResults()
                }
            }
        }
    }
}

/**
 * Constraint layout holding the "OU" separator.
 */
class SearchScreen(val modifier: Modifier) {
    /**
     * Calling an instance like a function composes a ConstraintLayout with the modifier given at
     * construction and SearchEffectContent as its content.
     */
    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier) {
            SearchEffectContent()
        }
    }
}
