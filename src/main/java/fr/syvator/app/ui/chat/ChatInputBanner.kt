package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.text.StringResource
import fr.syvator.app.R

/**
 * In place of the input of an archived chan: why nothing can be written ([info]) and the action
 * that reactivates the chan ([onAction]), which shows a progress while it runs ([isLoading]).
 */
@Composable
fun ChatInputBanner(info: StringResource, isLoading: Boolean, onAction: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.inverseSurface, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = info.resolveComposableOrEmpty())
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                TextButton(onClick = onAction) {
                    Text(text = stringResource(R.string.chan_details_actions_enable_chan))
                }
            }
        }
    }
}

/** In place of the input of a user's chat that can't be written to: why ([message]). */
@Composable
fun ChatInputNotice(message: StringResource) {
    Surface(color = MaterialTheme.colorScheme.inverseSurface, modifier = Modifier.fillMaxWidth()) {
        Text(text = message.resolveComposableOrEmpty(), modifier = Modifier.padding(8.dp))
    }
}
