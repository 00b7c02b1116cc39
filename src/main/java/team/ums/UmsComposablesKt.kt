/*
 * Renders the medical-share settings screen in Compose. umsContent shows either two pager tabs,
 * one per share direction, or only the UMS_FROM list, depending on uiState.showUserMedicalShare.
 * Each tab hosts umsSearchList, which keeps its own saved query text, reports that text to the
 * caller and feeds that direction's items, loading flag and next-page flag from uiState into
 * PaginatedList. umsRecipientRow draws each entry, resolving slugs against uiState.users for the
 * avatar and labels, and umsUserLabel builds the name line. umsPagerTabs keeps the tab row and
 * HorizontalPager in step through the shared PagerState.
 */
package team.ums

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UmsDefinitions
import fr.syvator.app.domain.entities.UmsTo
import app.forms.PaginatedList
import app.forms.SearchListScaffold
import app.text.StringResource
import app.ui.avatar.Avatar
import app.form.pager.LocalExtraColors
import app.form.pager.labelText
import kotlinx.coroutines.launch

/**
 * Only the UMS_TO direction gets a row click handler and the add button, which is wired to
 * onAddClick; the UMS_FROM list stays read-only in both layouts.
 */
@Composable
fun umsContent(
    uiState: TeamSettingsMedicalShareViewModel.UiState,
    pagerState: PagerState,
    padding: PaddingValues,
    onUmsFromQueryChange: (String) -> Unit,
    onUmsFromNextPage: () -> Unit,
    onUmsToClick: (UmsTo) -> Unit,
    onUmsToQueryChange: (String) -> Unit,
    onUmsToNextPage: () -> Unit,
    onAddClick: () -> Unit
) {
    // When this flag is false, only the UMS_FROM list is shown under a title, and onUmsToClick,
    // onUmsToQueryChange, onUmsToNextPage and onAddClick go unused.
    if (uiState.showUserMedicalShare) {
        // One pager page per share direction
        val tabs = MedicalShareTab.entries.map { tab ->
            when (tab) {
                // The when is an expression over an enum, so a new MedicalShareTab entry won't
                // compile until it gets a branch here; tab order, and so page index, follows the
                // enum's declaration order.
                MedicalShareTab.UMS_TO -> MedicalShareTabContent(tab) {
                    umsSearchList(
                        uiState = uiState,
                        isTo = true,
                        padding = padding,
                        onQueryChange = onUmsToQueryChange,
                        onUserClick = onUmsToClick,
                        onNextPage = onUmsToNextPage,
                        onClear = onAddClick
                    )
                }
                // onClear is a no-op here because umsSearchList draws the add button only when
                // isTo is true.
                MedicalShareTab.UMS_FROM -> MedicalShareTabContent(tab) {
                    umsSearchList(
                        uiState = uiState,
                        isTo = false,
                        padding = padding,
                        onQueryChange = onUmsFromQueryChange,
                        onUserClick = null,
                        onNextPage = onUmsFromNextPage,
                        onClear = {}
                    )
                }
            }
        }
        // pagerState must report no more pages than tabs holds, because the pager indexes tabs by
        // page number.
        umsPagerTabs(pagerState, tabs)
    } else {
        Column(Modifier.fillMaxSize()) {
            Text(
                text = MedicalShareTab.UMS_FROM.label,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // Remembered so the same empty lambda instance is passed on every recomposition.
            val onClear: () -> Unit = remember { {} }
            umsSearchList(
                uiState = uiState,
                isTo = false,
                padding = padding,
                onQueryChange = onUmsFromQueryChange,
                onUserClick = null,
                onNextPage = onUmsFromNextPage,
                onClear = onClear
            )
        }
    }
}

/**
 * isTo selects which half of uiState is listed, which header text appears, whether the add button
 * is drawn and which slug of each UmsTo names the row's user.
 */
@Composable
fun umsSearchList(
    uiState: TeamSettingsMedicalShareViewModel.UiState,
    isTo: Boolean,
    padding: PaddingValues,
    onQueryChange: (String) -> Unit,
    onUserClick: ((UmsTo) -> Unit)?,
    onNextPage: () -> Unit,
    onClear: () -> Unit,
) {
    val kc = LocalSoftwareKeyboardController.current
    // The query is local to this call and survives configuration changes through
    // TextFieldValue.Saver. It starts empty, and only its text is reported upward, so the
    // filtering itself happens in the caller.
    val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val placeholder = stringResource(R.string.team_settings_information_ums_search_placeholder)
    // Every IME action just hides the keyboard
    val hideKeyboard: KeyboardActionScope.() -> Unit = remember(kc) { { kc?.hide() } }
    // The positional arguments fill all six IME action slots (done, go, next, previous, search,
    // send) with the same handler.
    val keyboardActions = KeyboardActions(
        hideKeyboard,
        hideKeyboard,
        hideKeyboard,
        hideKeyboard,
        hideKeyboard,
        hideKeyboard
    )
    // Keyed on onQueryChange, so a new callback from the caller replaces this adapter rather than
    // leaving a stale one in place.
    val onSearch: (TextFieldValue) -> Unit = remember(onQueryChange) { { value -> onQueryChange(value.text) } }
    SearchListScaffold(
        query = query,
        placeholder = placeholder,
        onQueryChange = onSearch,
        keyboardActions = keyboardActions,
        autoFocus = false,
        showBackButton = false,
        header = {
            if (isTo) {
                labelText(
                    stringResource(R.string.team_settings_information_ums_to_info),
                    Modifier.fillMaxWidth(),
                )
            } else {
                labelText(
                    stringResource(R.string.team_settings_information_ums_from_info),
                    Modifier.fillMaxWidth(),
                )
            }
            Spacer(Modifier.height(LocalExtraColors.current.smallPadding))
        },
        bottomBar = {
            if (isTo) {
                // Drawn only for the UMS_TO list; its click runs onClear, which umsContent wires
                // to onAddClick. The icon has no content description.
                Button(
                    onClick = onClear,
                    contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
                ) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    ) {
        // All three values come from the same direction, so the list, its spinner and its paging
        // state never mix the two lists.
        val items = if (isTo) uiState.umsTo else uiState.umsFrom
        val isLoading = if (isTo) uiState.umsToLoading else uiState.umsFromLoading
        val hasMore = if (isTo) uiState.umsToHasNextPage else uiState.umsFromHasNextPage
        // A row is clickable only when onUserClick is non-null; UMS_FROM passes null, so its rows
        // get a disabled clickable modifier.
        PaginatedList(
            items,
            isLoading,
            hasMore,
            onNextPage,
            contentPadding = padding,
            emptyText = StringResource(R.string.team_settings_information_ums_search_empty)
        ) { to ->
            umsRecipientRow(
                modifier = Modifier.clickable(enabled = onUserClick != null) { onUserClick?.invoke(to) },
                list = uiState.users,
                to = to,
                isTo = isTo
            )
        }
    }
}

@Composable
fun umsRecipientRow(
    modifier: Modifier,
    list: List<FullUser>,
    to: UmsTo,
    isTo: Boolean
) {
    // In the UMS_TO list the other party is to.withUser, and in UMS_FROM it is to.user. Either
    // slug is looked up in list, and a missing match yields null, which drops the avatar and makes
    // the label fall back to "@slug".
    val withUser = if (isTo) to.withUser else to.user
    val user = list.find { it.slug == withUser }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalExtraColors.current.smallPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (user != null) {
            Avatar(
                user.initials,
                user.avatarUrl,
                null
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalExtraColors.current.smallPadding),
            verticalArrangement = Arrangement.Top
        ) {
            umsUserLabel(user, withUser, isTo)
            // Each type slug is matched against the five known UmsDefinitions; a type with an
            // unknown slug is skipped and gets no line.
            to.types.forEach {
                val conf = when (it.slug) {
                    UmsDefinitions.conference.slug -> UmsDefinitions.conference
                    UmsDefinitions.prescription.slug -> UmsDefinitions.prescription
                    UmsDefinitions.sharedFiles.slug -> UmsDefinitions.sharedFiles
                    UmsDefinitions.patient.slug -> UmsDefinitions.patient
                    UmsDefinitions.prescriptionSignaturePatient.slug -> UmsDefinitions.prescriptionSignaturePatient
                    else -> null
                }
                if (conf != null) {
                    val confLabel = stringResource(conf.label)
                    // Each slug in froms is shown as that user's label when list has a match, and
                    // as the raw slug otherwise. For example, froms a and b with only a known as
                    // "L1" gives "L1, b".
                    val fromLabel: (UmsTo.From) -> CharSequence = remember(list) {
                        { from -> list.find { user -> user.slug == from.slug }?.label ?: from.slug }
                    }
                    // Produces a line such as "• <type label> : <names>".
                    Text("•" + " " + confLabel + " " + ":" + " " + it.froms.joinToString(", ", transform = fromLabel))
                }
            }
        }
    }
}

@Composable
fun umsUserLabel(user: FullUser?, username: String, isTo: Boolean) {
    val typography = MaterialTheme.typography
    // An unknown user shows as "@" plus the slug, in bold, with no profession suffix.
    val baseLabel = user?.label ?: "@$username"
    val label = buildAnnotatedString {
        withStyle(typography.bodyLarge.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
            append(baseLabel)
        }
        if (user != null) {
            withStyle(typography.bodySmall.toSpanStyle()) {
                // The leading space separates the smaller profession text from the bold name.
                append(" ${user.profession.description(user.gender)}")
            }
        }
    }
    // UMS_TO names use the primary color, while Color.Unspecified keeps the default text color.
    val color = if (isTo) MaterialTheme.colorScheme.primary else Color.Unspecified
    Text(label, color = color)
}


@Composable
fun umsPagerTabs(
    pagerState: PagerState,
    tabs: List<MedicalShareTabContent>
) {
    // The scope is tied to this composition, so a running page animation is cancelled if the tabs
    // leave the screen.
    val scope = rememberCoroutineScope()

    Column(Modifier) {
        // selectedTabIndex reads pagerState.currentPage, so swiping the pager also moves the tab
        // highlight.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.primary,
            edgePadding = 24.dp
        ) {
            // A tab click animates the pager to that tab's index inside a coroutine, because
            // animateScrollToPage suspends.
            tabs.forEachIndexed { pos, item ->
                Tab(
                    selected = pagerState.currentPage == pos,
                    onClick = { scope.launch { pagerState.animateScrollToPage(pos) } },
                    text = { Text(item.tab.label) }
                )
            }
        }
        Box(Modifier) {
            // Each page renders the content lambda of the tab at the same index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) { page ->
                tabs[page].content()
            }
        }
    }
}
