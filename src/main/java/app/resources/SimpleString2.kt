package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string resource this id names, as VidalFilterSwitchContent labels its switches. */
@Composable
fun Int.getSimpleString2(): String = stringResource(this)
