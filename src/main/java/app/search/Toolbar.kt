package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The screens' scaffold: a top bar, a snackbar host and a body laid out below the bar. Callers
 * name the snackbar slot `snackbar`, `snackbarHost` or `errorSnackbar`, the insets `windowInsets`
 * or `contentWindowInsets` and the body `content` or `body`; each pair is one slot (the first one
 * given wins).
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    snackbar: (@Composable () -> Unit)? = null,
    snackbarHost: (@Composable () -> Unit)? = null,
    errorSnackbar: (@Composable () -> Unit)? = null,
    windowInsets: WindowInsets? = null,
    contentWindowInsets: WindowInsets? = null,
    body: (@Composable (PaddingValues) -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit = {},
) {
    val host = snackbar ?: snackbarHost ?: errorSnackbar ?: {}
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        snackbarHost = host,
        contentWindowInsets = windowInsets ?: contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        content = body ?: content,
    )
}

/**
 * A titled block: the title, then what it describes (`details`, or `actions` as some callers name
 * it) below it.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    details: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
) {
    Column(modifier = modifier) {
        title()
        (details ?: actions)?.invoke()
    }
}

/**
 * A bar of three slots in a row inside the insets: the leading slot (navigation), the centre
 * (the title) taking the room that is left, and the trailing slot (actions). `BarLambda` restarts it.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    leading: @Composable () -> Unit,
    center: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().windowInsetsPadding(insets),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        Box(Modifier.weight(1f)) { center() }
        trailing()
    }
}
