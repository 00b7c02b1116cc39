package poll

import androidx.compose.runtime.Composer
import image.decode.Arrangement
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

public object TextButtonAppearanceFactory : (Composer, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: Composer, changed: Int): ButtonFieldAppearance {
        // Text-style button. The composer arguments play no part in the result.
        return ButtonFieldAppearance(
            style = ButtonFieldAppearance.ButtonStyle.TEXT,
            arrangement = Arrangement.ForTextButton
        )
    }
}
