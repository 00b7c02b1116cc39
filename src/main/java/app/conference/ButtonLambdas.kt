/*
 * Shares composable lambdas for conference buttons: a filled add icon and three labels read from
 * string resources. The join and cancel labels take a RowScope receiver, which fits a Material3
 * Button content slot. The join-with-code label takes no receiver.
 */
package app.conference

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons

object ButtonLambdas {
    val BUTTON_CONTENT: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, null)
    }

    val JOIN_BUTTON_LABEL: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.join))
    }

    val CANCEL_BUTTON_LABEL: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    val JOIN_WITH_CODE_LABEL: @Composable () -> Unit = {
        Text(stringResource(R.string.video_conference_join_with_code))
    }
}
