package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Shared composable lambdas for the search screens: an error message, loading texts
 * and retry button labels.
 */
object SearchComposables {

    /**
     * An empty result shows the same ErrorMessage.
     */
    val emptyState: @Composable ColumnScope.() -> Unit = {
        ErrorMessage()
    }

    val loadingText: @Composable () -> Unit = {
        Text(stringResource(R.string.loading))
    }

    /** Content of a retry button. */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.retry))
    }

    /**
     * Renders the same text as loadingText.
     */
    val loadingLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.loading))
    }

    /** Content of a retry button. */
    val retryLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.retry))
    }
}
