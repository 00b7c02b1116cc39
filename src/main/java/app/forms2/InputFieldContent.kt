package app.forms2

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fields.InputFieldKt
import io.github.brarotro.kotoseform.fields.InputField

class InputFieldContent(
    private val field: InputField,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws unless the low two changed bits equal 2 and the composer reports skipping; in
        // that case the whole group is skipped.
        if ((changed and 3) != 2 || !composer.skipping) {
            InputFieldKt.InputField(
                field,
                SizeKt.fillMaxWidth(Modifier, 1.0f),
                null,
                null,
                composer,
                InputField.`$stable` or 0x30,
                12,
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
