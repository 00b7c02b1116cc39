package pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A chemo screen's frame (the history, AttachmentsNavContent): [content] laid out in a scaffold's padding. */
@Composable
internal fun LabelContent(modifier: Modifier, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(modifier = modifier, content = content)
}
