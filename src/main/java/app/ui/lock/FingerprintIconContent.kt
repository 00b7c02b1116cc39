/*
 * Supplies a fixed composable lambda that draws a 64 dp fingerprint icon, with its content
 * description taken from a string resource.
 */
package app.ui.lock

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * Because this is a val, every read returns the same lambda object rather than a new one.
 */
internal val FingerprintIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Fingerprint,
        contentDescription = stringResource(R.string.unlock_session_fragment_unlock_using_fingerprint),
        modifier = Modifier.size(64.dp)
    )
}
