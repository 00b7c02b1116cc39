/*
 * Renders the account settings screen from the view model's uiState: a LazyColumn of toggle rows
 * built from the state's options, with a snackbar drawn over it and fed by the view model's
 * messages flow. Selecting an option passes it to onOptionSelected together with the enabled flag
 * and the pin-code and biometry callbacks; the last callback passed there opens a modal bottom
 * sheet listing the state's choices. Picking a choice reports it to onChoiceSelected, animates the
 * sheet closed, and only then clears the flag that shows the sheet.
 */
package app.ui.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.PlSnackbar
import app.ui.account.AccountInterfaceViewModel as ComposeActions
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    actions: ComposeActions = viewModel(),
    enabled: Boolean,
    paddingValues: PaddingValues,
    showSetPinCodeModal: () -> Unit,
    showBiometryPrompt: () -> Unit
) {

    val snackbarState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open at full height and hide straight away, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Options and choices are read from the current value at each composition, so a new uiState
    // emission redraws both the list and the sheet.
    val state = actions.uiState.collectAsState()
    // Controls whether the sheet is shown; onOptionSelected's final callback sets it, and it is
    // cleared on dismiss or after a choice has been picked.
    val showFormCallbackDialog = remember { mutableStateOf(false) }

    // Shows the view model's messages in the snackbar
    LaunchedEffect(snackbarState) {
        // Keyed on the remembered host, so collection starts once and is cancelled when the screen
        // leaves composition; showSnackbar suspends, so the messages are shown one after another.
        actions.messages.collect {
            snackbarState.showSnackbar(it)
        }
    }

    // Bottom sheet listing the choices of the current state
    if (showFormCallbackDialog.value) {
        ModalBottomSheet(
            onDismissRequest = { showFormCallbackDialog.value = false },
            sheetState = sheetState
        ) {
            state.value.choices.forEach { choice ->
                AccountOption(choice) { selected ->
                    actions.onChoiceSelected(selected)
                    // The flag is cleared only once hide completes, so the sheet animates out
                    // instead of vanishing when ModalBottomSheet leaves composition.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        showFormCallbackDialog.value = false
                    }
                }
            }
        }
    }

    Box {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = paddingValues,
        ) {
            // The rows have no keys, so each item's identity follows its position in options.
            items(state.value.options) { option ->
                AccountOption(option) { selected ->
                    actions.onOptionSelected(
                        selected,
                        enabled,
                        showSetPinCodeModal,
                        showBiometryPrompt
                    ) { showFormCallbackDialog.value = true }
                }
            }
        }
        // Placed after the list inside the Box so it is drawn on top, pinned to the bottom center.
        PlSnackbar(snackbarState, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * Draws one option as a full-width row with its label and a Switch. The row click and the switch
 * toggle both call onSelect with the same option, and a disabled option blocks both.
 */
@Composable
fun AccountOption(
    option: ComposeActions.AppOption,
    onSelect: (option: ComposeActions.AppOption) -> Unit
) {
    // Disabled options are drawn with a faded content color
    val contentColor = if (option.enabled) {
        MaterialTheme.colorScheme.onSurface
    } else {
        // 0.38 alpha is the Material opacity for disabled content.
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    }
    Surface(
        contentColor = contentColor,
        tonalElevation = 1.dp
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = option.enabled,
                    onClick = { onSelect(option) }
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight 1f gives the label the remaining width, which pushes the switch to the end of
            // the row.
            Text(
                text = stringResource(option.type.labelRes),
                modifier = Modifier.weight(1f)
            )
            // The switch does not flip itself; it shows option.checked until the state supplies a
            // new option.
            Switch(
                checked = option.checked,
                onCheckedChange = {
                    onSelect(option)
                },
                enabled = option.enabled
            )
        }
    }
}
