package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.text.StringResource
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

/**
 * A text input with a label after the text (such as a unit), which the form's callbacks change
 * through [valueState2]; no label shows while it is null.
 */
class TrailingLabelTextField(
    tag: String? = null,
    val label: StringResource? = null,
    val placeholder: StringResource? = label,
    val appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.default,
) : FocusableField<String>(tag) {

    val valueState2: MutableState<StringResource?> = mutableStateOf(null)

    override var view: @Composable () -> Unit = {
        FocusableFormField(this, Modifier.fillMaxWidth(1f).fieldPadding(), appearance(), valueState2.value)
    }

    /**
     * A value that is not a String becomes null.
     */
    override fun setBaseValue(value: Any?) {
        setValue(value as? String)
    }

    fun setValue(value: String?) {
        this.value = value
    }
}
