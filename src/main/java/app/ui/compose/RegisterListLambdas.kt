package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Memoised list and button lambdas used by the registration screens.
 */
object RegisterListLambdas {
    @JvmField
    val retryButtonItemLambda: @Composable (Any?) -> Unit = RetryTextButtonItem

    @JvmField
    val noPublicTeamItemLambda: @Composable (Any?) -> Unit = NoPublicTeamItem

    /**
     * Renders the same retry text as RetryButtonLambdas, every other argument defaulted.
     */
    object RetryTextButtonItem : @Composable (Any?) -> Unit {
        @Composable
        override fun invoke(receiver: Any?) {
            Text(stringResource(R.string.retry))
        }
    }

    /**
     * Unlike the retry item, this one passes a modifier.
     */
    object NoPublicTeamItem : @Composable (Any?) -> Unit {
        @Composable
        override fun invoke(receiver: Any?) {
            // The modifier, the one argument not defaulted: the text fills the width.
            Text(stringResource(R.string.register_no_public_team), Modifier.fillMaxWidth())
        }
    }
}
