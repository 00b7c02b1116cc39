/*
 * A Compose form for the add-contact configuration step: three text fields at the top, a scrolling
 * list of consent switches in the middle and a back/save bar at the bottom. It keeps no state of
 * its own.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * The add-contact flow's configuration step (ContactStepContent): the new contact's name, phone
 * and email ([query]), a switch for each of its consents ([contacts]), back and save, which wait while [enabled] is
 * false. The fields and switches show the state as given; each change goes to its callback.
 */
@Composable
fun ContactAddContent(
    contacts: List<AddContactViewModel.Consent>,
    query: AddContactViewModel.Query,
    enabled: Boolean,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onConsentChange: (String, Boolean) -> Unit,
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The field shows query.name and nothing else, so a typed character stays visible only if
        // onNameChange leads the caller to pass a new query back. Otherwise the field reverts.
        OutlinedTextField(
            value = query.name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contact_add_name_label)) },
            singleLine = true,
        )
        // The phone keyboard type only changes the soft keyboard. Nothing here filters the text,
        // so anything typed or pasted still reaches onPhoneChange.
        OutlinedTextField(
            value = query.phone,
            onValueChange = onPhoneChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contact_add_search_form_phone_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        // As with the phone field, the email keyboard type is only a hint. singleLine keeps the
        // value on one line.
        OutlinedTextField(
            value = query.email,
            onValueChange = onEmailChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.contact_add_email_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
        )
        // The weight gives the consent list whatever height the fields and button bar leave, so
        // the buttons stay at the bottom and the list scrolls once the consents outgrow that
        // space. An empty list leaves a blank gap.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            items(contacts) { consent ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The callback gets the consent's key with the new value. The key is both the
                    // label and the only identifier passed, so two consents with the same key
                    // cannot be told apart by the caller.
                    Switch(checked = consent.given, onCheckedChange = { onConsentChange(consent.key, it) })
                    Text(text = consent.key)
                }
            }
        }
        // navigationBarsPadding keeps the buttons above the system navigation bar.
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp).navigationBarsPadding()) {
            // enabled is applied only to the two buttons; the text fields and switches stay
            // editable while it is false.
            OutlinedButton(onClick = onBack, enabled = enabled) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
            // The weighted spacer pushes save to the far end, opposite back.
            Spacer(Modifier.weight(1f))
            Button(onClick = onSave, enabled = enabled) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}
