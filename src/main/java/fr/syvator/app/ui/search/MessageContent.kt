package fr.syvator.app.ui.search

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** The selectable search's top-bar title: the title of what [searchState] searches in. */
fun MessageContent(searchState: SearchSource<*>): @Composable () -> Unit = {
    Text(searchState.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
