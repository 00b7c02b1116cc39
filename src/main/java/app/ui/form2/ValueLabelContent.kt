package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding
import app.ui.form2.ValueLabelField as FormCallback

// Shows the field's current value as a text label, nothing when it is null.
internal fun valueLabelContent(field: FormCallback): @Composable () -> Unit = {
    val value by remember { field.valueState }
    value?.let {
        // Text appears only for a non-null value. The remembered State is read through delegation,
        // so value changes recompose.
        Text(
            text = it,
            modifier = Modifier.fillMaxWidth().fieldPadding()
        )
    }
}
