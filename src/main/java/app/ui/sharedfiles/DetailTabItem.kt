package app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** One tab of the detail screen: its type and the content shown while it is selected. */
data class DetailTabItem(val type: DetailTabType, val content: @Composable (PaddingValues) -> Unit)
