/*
 * Binds a ToS checkbox to its form field.
 */
package app.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.compose.TosCheckbox
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * The field's valueState is read through a delegate, so each change to it recomposes the checkbox.
 * A null value shows as unchecked. The field's checked flag goes to TosCheckbox as its first
 * argument. The change callback is remembered per field and writes each new state back to
 * tosField.value.
 */
fun TosCheckboxContent(tosField: TosCheckboxField): @Composable () -> Unit = {
    val value by remember { tosField.valueState }
    val showErrorFun=tosField.checked
    TosCheckbox(
        showErrorFun,
        Modifier.fieldPadding(),
        value = value ?: false,
        onCheckedChange = remember(tosField) {
            { checked: Boolean -> tosField.value = checked }
        })
}
