package app.resources

import androidx.compose.runtime.Composable
import app.ui.text.getString2

/** The string resource this id names, as VidalFilterSwitchContent labels its switches. */
@Composable
fun Int.getSimpleString2(): String = getString2()
