package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * The invitation loader's status (RegisterFormRoute): a spinner with its text while [loading],
 * else the [error] with a retry button that runs [action]; nothing once neither is set (the
 * loader then navigates on). Laid out inside [screenState].
 */
@Composable
fun renderStatus(
    loading: Boolean,
    error: String?,
    screenState: PaddingValues,
    modifier: Modifier = Modifier,
    action: () -> Unit,
) {
    Column(
        modifier = modifier.padding(screenState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (loading) {
            CircularProgressIndicator()
            Text(stringResource(R.string.register_loading_invitation))
        } else if (error != null) {
            Text(error)
            TextButton(onClick = action) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}
