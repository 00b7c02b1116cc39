package strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of string resource [id] in the current configuration. */
@Composable
fun appString(id: Int): String = stringResource(id)

/** The text of string resource [id] in the current configuration. */
@Composable
fun localizedString(id: Int): String = stringResource(id)

/** The text of string resource [id] in the current configuration. */
@Composable
fun localizedStringResource(id: Int): String = stringResource(id)

/** The text of this string resource id in the current configuration. */
@Composable
fun Int.getString(): String = stringResource(this)
