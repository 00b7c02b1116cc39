/*
 * Picks the filled Material icon for a bottom-bar tab: a bar chart for DATA and a history icon for
 * PATIENT. No content description is set, and TabNavigationBar shows TabTitle as the item label.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.minedex.MineDexTab

@Composable
fun TabIcon(tab: MineDexTab) {
    Icon(
        imageVector = when (tab) {
            MineDexTab.DATA -> Icons.Filled.BarChart
            MineDexTab.PATIENT -> Icons.Filled.History
        },
        contentDescription = null,
    )
}
