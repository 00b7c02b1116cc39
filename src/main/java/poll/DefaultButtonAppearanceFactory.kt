/*
 * Composable factory for the default button look: the library's ButtonFieldAppearance with the
 * button's content arranged toward the end of the row.
 */
package poll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

public object DefaultButtonAppearanceFactory : @Composable () -> ButtonFieldAppearance {
    @Composable
    override fun invoke(): ButtonFieldAppearance {
        return ButtonFieldAppearance(
            horizontalArrangement = Arrangement.End
        )
    }
}
