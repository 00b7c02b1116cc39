package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.pager.labelText
import fr.syvator.app.R

/**
 * The message and a retry button; nothing when [message] is null. Without arguments (the empty
 * state of `SearchComposables`) it takes `ListSection`'s defaults: no message, a retry doing nothing.
 */
@Composable
fun ErrorMessage(
    message: String? = null,
    onRetry: () -> Unit = {},
) {
    if (message != null) {
        labelText(message)
        Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
    }
}

/**
 * A column showing the loading indicator, or else the error message with a retry button, or else
 * nothing.
 */
@Composable
fun ContentState(
    isLoading: Boolean,
    errorMessage: String?,
    onRetry: () -> Unit,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
) {
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(modifier, verticalArrangement, horizontalAlignment) {
        // Loading takes precedence over an error message.
        if (isLoading) {
            CircularProgressIndicator()
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
                Text(stringResource(R.string.loading))
            }
        } else if (errorMessage != null) {
            labelText(errorMessage)
            Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
        }
    }
}

/**
 * The content in a box, replaced by [ContentState] (padded by 16 dp, filling the box) while
 * loading or when an error message is present.
 */
@Composable
fun ListSection(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onRetry: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        if (!isLoading && errorMessage == null) {
            content()
        } else {
            ContentState(
                isLoading, errorMessage, onRetry, Modifier.fillMaxSize().padding(16.dp), verticalArrangement,
            )
        }
    }
}

/**
 * Like [ListSection], with the loading and error states given as contents laid out in a column
 * spaced by 8 dp; the error content defaults to the message with a retry button.
 */
@Composable
fun SearchPanel(
    isLoading: Boolean,
    errorMessage: String?,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onRetry: () -> Unit = {},
    loadingContent: @Composable () -> Unit = { LoadingIndicator() },
    errorContent: @Composable () -> Unit = { ErrorMessage(errorMessage, onRetry) },
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        // Loading wins over an error, and the plain content shows only when neither applies.
        if (isLoading) {
            Column(Modifier.fillMaxSize(), verticalArrangement, horizontalAlignment) { loadingContent() }
        } else if (errorMessage != null) {
            Column(Modifier.fillMaxSize(), verticalArrangement, horizontalAlignment) { errorContent() }
        } else {
            content()
        }
    }
}

/** A progress indicator above the loading text, in the surface's content colour. */
@Composable
fun LoadingIndicator() {
    CircularProgressIndicator()
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
        Text(stringResource(R.string.loading))
    }
}
