package about

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close

/**
 * Composable singletons for the "About" screen.
 *
 * @property titleComposable Composable for the title text.
 * @property actionIconComposable Composable for the action icon.
 * @property navIconComposable Composable for the navigation icon.
 */
object AboutComposableSingletons {

    // region Title Composable
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.about)
        )
    }
    // endregion Title Composable

    // region Action Icon Composable
    val actionIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
    // endregion Action Icon Composable

    // region Navigation Icon Composable
    val navIconComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
    // endregion Navigation Icon Composable
}
