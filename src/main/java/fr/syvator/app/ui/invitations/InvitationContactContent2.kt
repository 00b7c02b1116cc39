package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import theme.LocalDimensions

/**
 * Contact invitation screen's bottom bar: a cancel button that calls the activity's finish, then an
 * element sized from the medium dimension, then a send button that returns the selection.
 */
class InvitationContactContent2(
    val activity: InvitationContactActivity
) {
    @Composable
    operator fun invoke() {
        val medium = LocalDimensions.current.medium
        // Padding comes after the insets in the chain, so the medium dimension is added inside
        // the inset area.
        Row(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(medium),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each callback is kept for as long as the activity is the same.
            val onFinish = remember(activity) { { activity.finish() } }
            OutlinedButton(onFinish) { Text(stringResource(R.string.cancel)) }
            Spacer(Modifier.width(medium))
            val onSend = remember(activity) { ContactSelectionResultReference(activity) }
            Button(onSend) { Text(stringResource(R.string.invite)) }
        }
    }
}
