package app.forms2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.KeyboardType
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

/**
 * Library default input appearance with only the keyboard type changed to email; every other
 * setting is copied unchanged.
 */
object DefaultInputFieldAppearance : Function2<Composer, Int, InputFieldAppearance> {
    override fun invoke(composer: Composer, changed: Int): InputFieldAppearance {
        composer.startReplaceableGroup(-1090246067)
        val it = InputFieldAppearance.default(composer, 6).copy(
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        composer.endReplaceableGroup()
        return it
    }
}
