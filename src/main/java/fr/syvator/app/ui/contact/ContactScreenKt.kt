/*
 * Builds the contact screen's parts: a search field above a tab row and a pager of caller-given
 * sections, and a scrolling list of contact tiles. ContactSection keeps no query itself and sends
 * every edit and clear to onQueryChange, while one pager state drives both the highlighted tab and
 * the page shown. ContactListContent turns each AggregatedContact into a ContactTile, which sends
 * a tap to the click callback and its trailing button to onToggleIgnored.
 */
@file:JvmName("ContactScreenKt")

package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedContact
import kotlinx.coroutines.launch
import app.form.pager.AppTheme
import app.contact.ContactInputField
import theme.Tile

/**
 * Each pair gives a tab title and its page content in one order, so title i always labels page i.
 */
@Composable
public fun ContactSection(sections: ArrayList<Pair<String, @Composable () -> Unit>>, query: String, onQueryChange: (String) -> Unit) {

    val focusManager = LocalFocusManager.current
    // The page count is read through a lambda, so the pager follows changes to the size of
    // sections; an empty list gives no tabs and no pages.
    val pagerState = rememberPagerState { sections.size }
    // Needed because animateScrollToPage suspends and a tab's onClick does not run in a coroutine.
    val coroutineScope = rememberCoroutineScope()

    Column {
        // The field is controlled: it shows only the query passed back in, and the search key just
        // clears focus, since every keystroke has already reached onQueryChange.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.search)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                // Clearing sends "" through the same callback as typing, so the caller handles
                // it like any other edit. The button shows only while the query is not blank.
                ContactInputField(query, onQueryChange)()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
            singleLine = true,
            maxLines = 1
        )
        // Selection follows pagerState.currentPage, so swiping from page 0 to page 1 also
        // highlights the second tab without a click.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary
        ) {
            // A click animates the pager to that index; the highlight moves as currentPage follows
            // the scroll, not at the click itself.
            sections.forEachIndexed { index, (title, _) ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title) }
                )
            }
        }
        Box {
            // Page n calls sections[n].second, the content half of that pair.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                sections[page].second()
            }
        }
    }
}

/**
 * Padding defaults to the navigation bar insets so the last tile can scroll clear of that bar; the
 * modifier has no default, so each caller sizes the list.
 */
@Composable
public fun ContactListContent(contacts: List<AggregatedContact>, onContactClick: (AggregatedContact) -> Unit, onToggleIgnored: (AggregatedContact) -> Unit, modifier: Modifier, contentPadding: PaddingValues = WindowInsets.navigationBars.asPaddingValues()) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        // Each tile gets a click closure bound to its contact, while onToggleIgnored is passed
        // through and the tile calls it with the contact.
        items(contacts) { contact ->
            ContactTile(contact, { onContactClick(contact) }, onToggleIgnored)
        }
    }
}

@Composable
public fun ContactTile(contact: AggregatedContact, onClick: () -> Unit, onToggleIgnored: (AggregatedContact) -> Unit) {
    Tile(Modifier.fillMaxWidth(), onClick) {
        // Start and vertical padding come before size in the chain, so they sit outside the fixed
        // 36 dp box that centres the icon.
        Box(
            modifier = Modifier
                .padding(
                    start = AppTheme.paddings.defaultPadding,
                    top = AppTheme.paddings.smallPadding,
                    bottom = AppTheme.paddings.smallPadding
                )
                .size(36.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.pl_icon_sim),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Text(
            contact.label,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.paddings.smallPadding)
        )
        // ignored is nullable and only true shows the Add icon; null and false both show Close.
        // Either button calls the same onToggleIgnored, so the caller works out the new value from
        // contact.ignored.
        if (contact.ignored != true) {
            IconButton(onClick = { onToggleIgnored(contact) }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        } else {
            IconButton(onClick = { onToggleIgnored(contact) }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
