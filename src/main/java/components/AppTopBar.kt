/*
 * Wraps material3's TopAppBar so callers pass a plain title string, a background colour and a back
 * action. The given icon becomes the content of an IconButton, so the whole button area calls
 * onBackClick, not only the icon.
 */
package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's bar: [title] on [backgroundColor], with [navigationIcon] as the button that calls
 * [onBackClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    backgroundColor: Color,
    navigationIcon: @Composable () -> Unit,
    onBackClick: () -> Unit,
) {
    // Only the container colour is overridden; every other bar colour keeps TopAppBarDefaults'
    // values.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBackClick, content = navigationIcon) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor),
    )
}
