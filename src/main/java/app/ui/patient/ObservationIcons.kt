package app.ui.patient

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/**
 * Each icon's vector is built on first draw and reused after that.
 */
object ObservationIcons {

    object RefreshIconComposable {
        @Composable
        operator fun invoke() {
            // The outlined refresh icon, built once and cached by the icons library.
            Icon(Icons.Outlined.Refresh, null)
        }
    }

    /**
     * Created once when ObservationIcons is first used and shared by every caller.
     */
    val refreshIconLambda: @Composable () -> Unit = { RefreshIconComposable() }

    object ChatBubbleButtonComposable {
        @Composable
        operator fun invoke(scope: RowScope) {
            // The outlined chat bubble, at 20dp, then the label R.string.create after an 8dp gap,
            // in the same row scope.
            val modifier = Modifier
            Icon(Icons.Outlined.ChatBubbleOutline, null, modifier.size(20.dp))
            Spacer(modifier.width(8.dp))
            Text(stringResource(R.string.create))
        }
    }

    val chatBubbleLambda: @Composable RowScope.() -> Unit = { ChatBubbleButtonComposable(this) }

    /**
     * The add-observation button's content (AddObservationButton): the filled add icon at 20dp, then
     * the label R.string.add after an 8dp gap, as the chat bubble's create button lays out.
     */
    val addObservationContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.add))
    }
}
