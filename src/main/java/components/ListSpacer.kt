package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A list item that only takes [height] (app.chat.ChatComposableLambdas' spacer items).
 */
@Composable
fun ListSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}
