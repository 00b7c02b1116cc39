package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import io.github.brarotro.kotoseform.Field

/** A read-only field showing a styled text (its value); its look is [content], [valueLabelContent] unless set. */
class ValueLabelField(tag: String?) : Field<AnnotatedString>(tag) {
    var content: @Composable () -> Unit = valueLabelContent(this)

    override var view: @Composable () -> Unit = { content() }

    override fun setBaseValue(value: Any?) {
        this.value = value as? AnnotatedString
    }
}

/** Draws [field]'s text, as the field's own look does (valueLabelContent). */
@Composable
fun ValueLabelContent(field: ValueLabelField) {
    valueLabelContent(field)()
}
