/*
 * Draws one lazy-list item for professional identification: a label, a full-width button that
 * flips a boolean, and a full-width Continue button. The boolean is a MutableState owned by the
 * caller, so the caller observes it and this class only writes it. Content needs a LazyItemScope,
 * so it runs inside a LazyColumn item.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

class ProfessionalIdentificationItem(
    val onRegister: () -> Unit,
    val isChecked: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.register_professional_identification_label))
            Spacer(modifier = Modifier.height(16.dp))
            // Each tap negates the flag, so false becomes true and a second tap restores false.
            // The button's look does not follow the flag.
            Button(
                onClick = { isChecked.value = isChecked.value.not() },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(R.string.register_certify_you_are_a_professional_practicing_in_france),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Continue calls onRegister on every tap. Nothing in this file reads isChecked, so the
            // caller decides what the flag gates.
            Button(
                onClick = onRegister,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.register_continue))
            }
        }
    }
}
