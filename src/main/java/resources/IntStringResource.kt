package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The string under this resource id, formatted with [formatArgs] when there are any, read in
 * composition (as the config form's cards call it: `R.string.x.stringResource(phone)`).
 */
@Composable
@ReadOnlyComposable
fun Int.stringResource(vararg formatArgs: Any): String =
    androidx.compose.ui.res.stringResource(this, *formatArgs)
