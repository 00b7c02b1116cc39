/*
 * Renders the professional information step in one of two modes, chosen by a remembered isExpanded
 * flag. The first mode shows an info toast, a directory-search button and a manual-entry button.
 * The second is a search screen: typing updates both a local query state and the prescriber view
 * model, whose prescribers flow feeds a lazy list of clickable cards. Tapping a card hands that
 * prescriber to ProfessionViewModel through PrescriberSelectHandler. Both modes delegate manual
 * entry to viewModel.enterManually.
 */
package app.team.directory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import designsystem.InfoToast as InfoMessage
import theme.LocalDimensions
import app.forms2.RegisterPrescriberViewModel
import app.interaction.ObserveInteractions
import fr.syvator.app.domain.entities.PrescriberFormatted
import fr.syvator.app.R
import fr.syvator.app.ui.team.profession.ProfessionViewModel

/**
 * Clickable card showing a prescriber's name, identifier label and profession; the full card width
 * is the tap target, and a tap passes this prescriber to onSelect.
 */
@Composable
fun PrescriberCard(prescriber: PrescriberFormatted, onSelect: (PrescriberFormatted) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable { onSelect(prescriber) }
    ) {
        Column(modifier = Modifier.padding(4.dp)) {
            Text(text = prescriber.displayName)
            Text(text = prescriber.identifier.displayLabel)
            Text(text = prescriber.displayProfession)
        }
    }
}

/**
 * isExpanded is only ever set from false to true here, so once the search opens it stays open
 * until this composable leaves the composition.
 */
@Composable
fun ProfessionalInformationContent(
    viewModel: ProfessionViewModel,
    prescriberViewModel: RegisterPrescriberViewModel,
    modifier: Modifier
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Kept as a MutableState rather than a delegate so it can be handed to NonBlankTextButton,
    // which clears it.
    val query = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // The same source is given to both the text field and ObserveInteractions, so the focus
    // callback watches this field's interactions.
    val interactionSource = remember { MutableInteractionSource() }

    // Collapsed mode pads with the theme dimension, while search mode below uses a fixed 16 dp.
    if (!isExpanded) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(LocalDimensions.current.padding)
        ) {
            InfoMessage(
                stringResource(R.string.team_settings_professional_information_directory_rpps_info),
                Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Switches to the directory search
            Button(
                onClick = { isExpanded = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.team_settings_professional_information_directory_search))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = { viewModel.enterManually() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.team_settings_professional_information_directory_manual_entry))
            }
        }
    } else {
        // Collected only while in search mode, so the prescribers list is observed only after the
        // search has been opened.
        val prescribers by prescriberViewModel.prescribers.collectAsState()
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            InfoMessage(
                stringResource(R.string.team_settings_professional_information_directory_rpps_info),
                Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Hands the field's interaction source to ObserveInteractions, with a callback that
            // requests focus on the search field.
            ObserveInteractions(interactionSource) { focusRequester.requestFocus() }
            // Every keystroke updates the local query and forwards the same text to onQueryChange,
            // keeping the field and the view model's search in step; the keyboard is numeric with
            // autocorrect off, and Done clears focus.
            OutlinedTextField(
                value = query.value,
                onValueChange = {
                    query.value = it
                    prescriberViewModel.onQueryChange(it)
                },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = {
                    Text(text = stringResource(R.string.team_settings_professional_information_directory_search))
                },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = { NonBlankTextButton(prescriberViewModel, query) },
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1,
                interactionSource = interactionSource
            )
            // weight(1f) lets the list take the height left between the field and the bottom
            // button, so the button stays visible however many prescribers there are.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(vertical = LocalDimensions.current.padding),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A new PrescriberSelectHandler is built for each item on every composition; it
                // holds only the focus manager and the view model.
                items(prescribers) { prescriber ->
                    PrescriberCard(prescriber, PrescriberSelectHandler(focusManager, viewModel))
                }
            }
            // Same manual-entry action as in collapsed mode, shown as an outlined button aligned
            // to the end.
            OutlinedButton(
                onClick = { viewModel.enterManually() },
                modifier = Modifier.align(Alignment.End)
            ) {
                Text(text = stringResource(R.string.team_settings_professional_information_directory_manual_entry))
            }
        }
    }
}
