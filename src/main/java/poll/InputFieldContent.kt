package poll

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import io.github.brarotro.kotoseform.compose.fields.InputField
import io.github.brarotro.kotoseform.fields.InputField

public class InputFieldContent(private val field: InputField) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer and changed arguments are ignored, and the input always fills the available
        // width.
        InputField(this.field, Modifier.fillMaxWidth())
    }
}
