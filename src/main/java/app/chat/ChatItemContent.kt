package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.search.LoadingIndicator

object ChatItemContent {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The same loading indicator, whatever the item.
        LoadingIndicator()
    }
}
