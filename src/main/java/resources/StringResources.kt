package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The string that this resource id names, read in composition.
 */
val Int.str: String
    @Composable get() = stringResource(this)
