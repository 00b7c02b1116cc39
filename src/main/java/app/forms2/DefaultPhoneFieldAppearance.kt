package app.forms2

import androidx.compose.runtime.Composer
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

object DefaultPhoneFieldAppearance : Function2<Composer, Int, InputFieldAppearance> {
    /**
     * Returns the library's default phone appearance unchanged; the start and end group calls must
     * stay paired.
     */
    override fun invoke(composer: Composer, changed: Int): InputFieldAppearance {
        composer.startReplaceableGroup(-352848661)
        val it = InputFieldAppearance.defaultPhone(composer, 6)
        composer.endReplaceableGroup()
        return it
    }
}
