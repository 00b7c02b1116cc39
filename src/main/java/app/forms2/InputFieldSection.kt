/*
 * Composition function for one removable input row: it wraps InputFieldContent in a RemoveButton
 * whose click asks the form view model to remove this field, and it caches that click lambda in
 * the composer.
 */
package app.forms2

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.fields.RemoveButton
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.InputField

class InputFieldSection(
    private val field: InputField,
    private val handler: RegisterEmailPhoneFormViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the change bits equal 2 while the composer is skipping; in that
        // case skipToGroupEnd keeps the previous output.
        if ((changed and 3) != 2 || !composer.skipping) {
            val enabled = field.isEnabledState.value
            composer.startReplaceableGroup(639141373)
            // The non-short-circuit or makes both changed calls run, so each argument is recorded
            // for the next comparison; the lambda is rebuilt only when one changed or nothing is
            // stored yet.
            val invalid = composer.changed(handler) or composer.changed(field)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = { handler.removeField(field) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = onClick as () -> Unit
            composer.endReplaceableGroup()
            RemoveButton(
                enabled,
                callback,
                g_2.d(Modifier, 1.0f).fieldPadding(),
                k1.b_2.b(-851591946, InputFieldContent(field), composer),
                composer,
                3072,
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
