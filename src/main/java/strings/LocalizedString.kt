package strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** Text of a string resource in the current configuration. */
@Composable
@ReadOnlyComposable
fun localizedString(@StringRes id: Int): String = stringResource(id)
