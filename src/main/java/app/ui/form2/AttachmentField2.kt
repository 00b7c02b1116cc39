package app.ui.form2

import androidx.compose.runtime.Composable
import app.text.StringResource
import io.github.brarotro.kotoseform.Field

/**
 * Un [Field] sans valeur propre, dont la vue est rendue par [HeaderContent].
 *
 * @param tag L'identifiant unique du champ.
 * @param title Le titre du champ.
 * @param onClick L'action associée au champ.
 */
class AttachmentField2(
    tag: String?,
    val title: StringResource,
    val onClick: () -> Unit,
) : Field<Unit>(tag) {
    /**
     * Ignores any base value, so loading form data never changes this field.
     */
    override fun setBaseValue(baseValue: Any?) {
        // pas de base value
    }

    override var view: @Composable () -> Unit = {
        HeaderContent(this)
    }
}
