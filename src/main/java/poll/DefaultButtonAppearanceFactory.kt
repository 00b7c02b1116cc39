package poll

import androidx.compose.runtime.Composer
import image.decode.Arrangement
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

public object DefaultButtonAppearanceFactory : (Composer, Int) -> ButtonFieldAppearance {
    override fun invoke(composer: Composer, changed: Int): ButtonFieldAppearance {
        // Keeps the library's default style and overrides only the arrangement.
        return ButtonFieldAppearance(
            arrangement = Arrangement.ForDefaultButton
        )
    }
}
