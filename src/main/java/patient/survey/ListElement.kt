package patient.survey

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fields.LabelField
import io.github.brarotro.kotoseform.setValue

/**
 * A status row of the created survey's form (SurveyFormBuilder's `list`): the step's state as a
 * leading mark (a spinner while it runs or while [loading], a check once done, a warning on an
 * error, none for a plain row), then its label drawn as kotoseform's label field. [listId] names
 * the row; the field itself is untagged, so the row is no answer of the form's values.
 */
class ListElement(
    val listId: String?,
    val type: Type?,
    val loading: Boolean,
    label: PlText?
) : Field<PlText>(null) {

    enum class Type { Ok, Loading, Error }

    init {
        setValue(label)
    }

    override fun setBaseValue(value: Any?) {
        setValue(value as? PlText)
    }

    override var view: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val mark = Modifier.padding(start = 16.dp).size(20.dp)
            when {
                loading || type == Type.Loading -> CircularProgressIndicator(mark, strokeWidth = 2.dp)
                type == Type.Ok -> Icon(Icons.Filled.CheckCircle, null, mark, MaterialTheme.colorScheme.primary)
                type == Type.Error -> Icon(Icons.Filled.Warning, null, mark, MaterialTheme.colorScheme.error)
            }
            LabelField(
                text = valueState.value?.toStringResource() ?: app.text.StringResource.EMPTY,
                enabled = isEnabledState.value
            )
        }
    }
}
