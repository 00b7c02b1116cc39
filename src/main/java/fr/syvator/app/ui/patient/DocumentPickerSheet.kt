/*
 * Shows a sheet for editing one document's comment, with a title, a multi-line text field and a
 * validate button. The field's text is local state held by `remember` and keyed by the document
 * slug, so opening the sheet for another slug rebuilds it from the view model state. Pressing the
 * button runs an `ObservationSubmitAction`, which receives the fragment, the slug, the shared
 * comment state and the field state. After composition a launched effect asks for focus on the
 * field, once per slug.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.ui.patient.ObservationSubmitAction
import app.ui.patient.documentCommentLabel
import app.ui.patient.validateButton
import timber.log.Timber

@Composable
internal fun ColumnScope.DocumentPickerSheet(
    documentSlug: String,
    documentState: State<PatientNewObservationViewModel.State>,
    focusRequester: FocusRequester,
    fragment: PatientNewObservationFragment,
    commentState: MutableState<String?>,
) {
    // Field starts with the document's current text, cursor placed at its end
    val textFieldState =
        remember(documentSlug) {
            // The lookup runs only when the slug changes, so later state updates do not overwrite
            // what the user has typed. It takes the "document" list from the state's message map
            // and picks the entry whose id matches the slug. A missing list, entry or comment
            // gives an empty string. A comment "abc" puts the cursor at 3.
            val documentLabel =
                documentState.value.message["document"]?.find { it.id == documentSlug }?.comment.orEmpty()
            mutableStateOf(
                TextFieldValue(documentLabel, TextRange(documentLabel.length)),
            )
        }

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.comment), style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(8.dp))
        // The field grows from three to five visible lines. Each edit replaces the whole value,
        // cursor included.
        TextField(
            value = textFieldState.value,
            onValueChange = { textFieldState.value = it },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
            label = documentCommentLabel,
            maxLines = 5,
            minLines = 3,
        )
        Button(
            content = validateButton,
            onClick =
                remember(fragment, documentSlug, textFieldState) {
                    ObservationSubmitAction(fragment, documentSlug, commentState, textFieldState)
                },
            modifier = Modifier
                .align(Alignment.End)
                .padding(vertical = 8.dp),
        )

        // Focus the field once the sheet is shown; a failure is only logged
        LaunchedEffect(documentSlug) {
            try {
                // `requestFocus` throws when the requester is not yet attached to a composed node,
                // which is why the call is wrapped.
                focusRequester.requestFocus()
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }
}
