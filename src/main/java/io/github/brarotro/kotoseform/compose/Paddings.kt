/*
 * Spacing sizes used for form layout, with a shared default instance.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Paddings(
    val defaultPadding: Dp = 16.dp,
    val tinyPadding: Dp = 4.dp,
    val smallPadding: Dp = 8.dp,
    val largePadding: Dp = 24.dp,
) {
    companion object {
        /**
         * All four defaults, reused instead of being allocated again.
         */
        val Default = Paddings()
    }
}
