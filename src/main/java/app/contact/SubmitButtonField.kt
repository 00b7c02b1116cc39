/*
 * A form field with the id "submit-button" whose view is the back and submit action bar. It
 * carries the two callbacks, and its empty setBaseValue means a base value has no effect.
 */
package app.contact

import androidx.compose.runtime.Composable
import fr.syvator.app.ui.contact.StepResetFunction
import fr.syvator.app.ui.contact.SubmitContactFunction
import io.github.brarotro.kotoseform.Field

internal class SubmitButtonField(
    val backAction: StepResetFunction,
    val submitAction: SubmitContactFunction
) : Field<Boolean>("submit-button") {
    /**
     * The content object is built once per field and captures it; the composable lambda only calls
     * that object.
     */
    override var view: @Composable () -> Unit =
        SubmitButtonContent(this).let { content -> @Composable { content() } }

    override fun setBaseValue(value: Any?) {
    }
}
