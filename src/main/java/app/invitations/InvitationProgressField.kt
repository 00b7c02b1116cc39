/*
 * Shows an invitation contact field's progress as a bar with a formatted count beneath it,
 * centered in a full-width column. The bar and the text both read one value state held by the
 * field. That state carries the current contact number and the total, so both recompose together
 * when it changes.
 */
package app.invitations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.syvator.app.R
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import app.chan.form.ComposeUtils.getFormattedString
import theme.LocalDimensions

@Composable
fun ContactProgressField(field: InvitationContactField, modifier: Modifier = Modifier) {
    // Remembered without keys, so if a different field is passed later, the first field's state
    // keeps being shown.
    val progressState = remember { field.valueState }

    Column(
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(
                                    vertical = LocalKotosePaddings.current.defaultPadding,
                            )
                            .then(modifier),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LinearProgressIndicator(
                progress = {
                    progressState.value?.let {
                        val total = it.nbContact
                        // A zero total would divide by zero, so the bar stays empty instead; a
                        // null value also gives 0f. For example, 3 of 12 gives 0.25.
                        if (total != 0) {
                            it.currentContactNb / total.toFloat()
                        } else {
                            0f
                        }
                    }
                            ?: 0f
                },
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacing))
        // With no value yet, the text still shows, as 0 of 0.
        Text(
                text =
                        getFormattedString(
                                R.string.invitation_contact_progress_field_progress,
                                progressState.value?.currentContactNb ?: 0,
                                progressState.value?.nbContact ?: 0,
                        ),
        )
    }
}
