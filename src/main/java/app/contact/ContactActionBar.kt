/*
 * Draws one full-width, vertically centred row with a back text button at the start and a submit
 * button at the end. Both buttons share one enabled flag, so disabling it blocks going back and
 * submitting at the same time.
 */
package app.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.contact.StepResetFunction
import fr.syvator.app.ui.contact.SubmitContactFunction
import io.github.brarotro.kotoseform.compose.fieldPadding

internal object ContactActionBar {
    /**
     * Holds no state: the enabled flag and both callbacks come from the caller, which here is
     * SubmitButtonContent.
     */
    @Composable
    fun render(isEnabled: Boolean, backAction: StepResetFunction, submitAction: SubmitContactFunction) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth().fieldPadding()
        ) {

            TextButton(
                enabled = isEnabled,
                onClick = backAction,
                content = ContactComposables.backButtonLambda
            )
            // Takes all the width left over in the row, which pushes the submit button to the far
            // end.
            Spacer(Modifier.weight(1F))
            Button(
                enabled = isEnabled,
                onClick = submitAction,
                content = ContactComposables.inviteButtonLambda
            )
        }
    }
}
