package app.forms2

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneField

class PhoneFieldContent2(
    private val field: PhoneField,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws unless the low two changed bits equal 2 and the composer is skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            // The field's appearance is passed through androidx.compose.runtime.rememberUpdatedState, and its current value is cast to
            // InputFieldAppearance below.
            val state = androidx.compose.runtime.rememberUpdatedState(field.appearance(composer, 0), composer)
            PhoneFieldKt.PhoneField(
                field,
                state.value as InputFieldAppearance,
                SizeKt.fillMaxWidth(Modifier, 1.0f),
                null,
                null,
                composer,
                PhoneField.`$stable` or 0x180,
                24,
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
