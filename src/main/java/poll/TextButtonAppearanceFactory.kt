/*
 * Composable factory for a text-style button whose content sits at the start of the row, opposite
 * to the default factory's end arrangement.
 */
package poll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

public object TextButtonAppearanceFactory : @Composable () -> ButtonFieldAppearance {
    @Composable
    override fun invoke(): ButtonFieldAppearance {
        // Text-style button.
        return ButtonFieldAppearance(
            buttonStyle = ButtonFieldAppearance.ButtonStyle.TEXT,
            horizontalArrangement = Arrangement.Start
        )
    }
}
