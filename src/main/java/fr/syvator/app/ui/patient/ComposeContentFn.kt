package fr.syvator.app.ui.patient

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The documents screen's content in the documents form of [PatientDetailsContent]: the text held
 * in [textState].
 */
internal class ComposeContentFn(
    private val fragment: PatientDetailsFragment,
    private val textState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(textState.value)
    }
}
