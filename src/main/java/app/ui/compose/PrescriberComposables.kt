/*
 * Draws prescriber results as clickable cards and builds the prescriber screen's lazy list. The
 * screen keeps dialog visibility, search text and a focus requester in remembered state. It passes
 * them, together with the collected view-model UI state, the focus manager, the view model and the
 * value supplier, to prescriberItems, which composes the list items.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.forms2.RegisterPrescriberViewModel
import app.forms2.LazyValueSupplier
import theme.LocalDimensions
import app.ui.layout.mergePadding
import fr.syvator.app.domain.entities.PrescriberFormatted

@Composable
fun PrescriberCard(
    prescriber: PrescriberFormatted,
    onClick:(PrescriberFormatted)->Unit
) {
    // The whole card is the click target, and the callback receives the same prescriber the card
    // displays.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke(prescriber)
            }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(4.dp),
        ) {
            Text(prescriber.displayName)
            Text(prescriber.identifier.displayLabel)
            // The profession line is left out when the description is null, so cards can differ in
            // height.
            prescriber.professionDescription?.let {
                Text(it)
            }
        }
    }
}

@Composable
fun PrescriberScreen(
    prescriberViewModel: RegisterPrescriberViewModel,
    modifier:Modifier,
    contentPadding: PaddingValues,
    source: LazyValueSupplier,
) {
    // remember keeps these values across recompositions but not across configuration changes, so
    // dialog visibility and search text reset when the activity is recreated.
    val showDialog = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf("") }

    val prescriberState = prescriberViewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Screen padding combined with the caller's content padding
    val listPadding = mergePadding(
        contentPadding,
        LocalLayoutDirection.current,
        LocalDimensions.current.screenPadding,
        0.dp,
    )

    // The caller's modifier is applied to the list unchanged, and items are spaced 4 dp apart.
    LazyColumn(
        modifier = modifier,
        contentPadding = listPadding,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        prescriberItems(
            prescriberState,
            source,
            showDialog,
            focusRequester,
            focusManager,
            prescriberViewModel,
            searchText,
        )
    }
}
