/*
 * Lets a label field be called like a composable function, handing the drawing to
 * LabelFieldRenderer.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelField as LabelField2

class ContentInvoker(private val host: LabelField2) {
    @Composable
    operator fun invoke() {
        LabelFieldRenderer.render(host)
    }
}
