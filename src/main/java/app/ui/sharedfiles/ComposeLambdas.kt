package app.ui.sharedfiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import strings.localizedString

/**
 * Holds two fixed composable slots, the invitation form's title text and a close icon, as single
 * shared instances, so callers get the same lambda objects on every recomposition.
 */
internal object ComposeLambdas {
    val titleLambda: @Composable () -> Unit = {
        Text(
            localizedString(R.string.shared_files_invitation_form_title)
        )
    }
    val buttonLambda: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
