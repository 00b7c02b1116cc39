package poll

import androidx.compose.runtime.Composer
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import state.ListState

public object InputFieldAppearanceFactory : (Composer, Int) -> InputFieldAppearance {
    override fun invoke(composer: Composer, changed: Int): InputFieldAppearance {
        // Starts from the library default and overrides only the focused container colour.
        val inputFieldAppearance = InputFieldAppearance.default(composer, 6)

        return inputFieldAppearance.copy(
            focusedContainerColor = ListState(null, 1, 0, 123)
        );
    }
}
