package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The list's closing space: the navigation bar's height plus [padding], so the last row scrolls
 * clear of the system bar (as ConferenceDetailsContent's last item). A function: Kotlin takes no
 * extension function type as a class's supertype. Serves app.support.ConferenceDetailsLazyColumn.
 */
fun WindowInsetsItem(padding: PaddingValues): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.padding(padding).windowInsetsBottomHeight(WindowInsets.navigationBars))
}
