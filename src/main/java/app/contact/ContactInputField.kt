package app.contact

import androidx.compose.runtime.Composer
import app.ui.form.ActionLambda
import z0.j8_2

/**
 * Draws nothing when the label is blank, so a blank label removes the icon button entirely.
 */
class ContactInputField(val label: String, val onTextChange: (String) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the caller's flags equal 2 in the low two bits and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!label.isBlank()) {
            // The icon button is only shown while the label holds non-blank text
            composer.K(-607933541)
            val callback = onTextChange
            val invalid = composer.changed(callback)
            var remembered = composer.rememberedValue()
            // Rebuilt whenever onTextChange changes, so the button never calls a stale callback.
            if (invalid || remembered === Composer.Empty) {
                remembered = ActionLambda(6, callback)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.C()
            j8_2.b(onClick, null, false, null, ContactHomeComposableSingletons.iconButtonContent, composer, 196608, 30)
        }
        return Unit
    }
}
