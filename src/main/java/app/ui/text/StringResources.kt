package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string of this string resource id in the current configuration (`R.string.x.getString2()`). */
@Composable
fun Int.getString2(): String = stringResource(this)
