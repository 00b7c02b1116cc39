package app.ui.form2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import io.github.brarotro.kotoseform.Field

/** A read-only field showing a styled text (its value); its look is [content], [ValueLabelContent] unless set. */
class ValueLabelField(tag: String?) : Field<AnnotatedString>(tag) {
    var content: @Composable () -> Unit = { ValueLabelContent(this) }

    override var view: @Composable () -> Unit = { content() }

    override fun setBaseValue(value: Any?) {
        this.value = value as? AnnotatedString
    }
}

/** Draws [field]'s text. */
@Composable
fun ValueLabelContent(field: ValueLabelField) {
    val value by remember { field.valueState }
    value?.let { Text(text = it) }
}
