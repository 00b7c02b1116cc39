/*
 * Stacks, across the full width, the existing-account text from resources, an 8 dp gap and a
 * button whose content is ButtonContent and whose click runs the given callback.
 */
package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import theme.ThemedText

/**
 * Lazy item rendering the "already have an account" notice and its connect button.
 */
@Composable
internal fun ExistingAccountItem(onConnectClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ThemedText(stringResource(R.string.register_existing_account))
        Spacer(modifier = Modifier.height(8.dp))
        // Each click calls the callback directly, with nothing in between.
        Button(onClick = onConnectClick) { ButtonContent() }
    }
}
