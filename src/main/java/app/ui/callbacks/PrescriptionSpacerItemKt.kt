package app.ui.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    // Spacer row with no content, only a 16 dp size applied to an empty modifier.
    Spacer(Modifier.size(16.dp))
}

val spacerItemContent: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1284219988, false, SpacerItem)
