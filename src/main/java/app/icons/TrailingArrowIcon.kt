package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The arrow at the end of a row that opens a sublist; it mirrors in right-to-left layouts.
 */
@Composable
fun trailingArrowIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
