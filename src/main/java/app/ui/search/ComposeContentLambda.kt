package app.ui.search

import java.io.Serializable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.text.StringResource

// Text content showing either a plain string or a resolved string resource
internal class ComposeContentLambda(
    private val caseIndex: Int,
    private val content: Serializable,
) : @Composable () -> Unit {
    /**
     * caseIndex picks the content type: 0 requires a String, any other value a StringResource; a
     * mismatch throws ClassCastException here.
     */
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                Text(content as String)
            }
            else -> {
                // The resource is resolved only when the text is actually drawn.
                Text((content as StringResource).resolveComposable().orEmpty())
            }
        }
    }
}
