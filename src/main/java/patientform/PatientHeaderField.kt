/*
 * A form field whose value is a PatientHeader, drawn as one row: the name takes the width the
 * buttons leave, then a refresh button, then a delete button only when the header allows editing.
 * The header passed in is set as the value at construction, and setBaseValue can later replace it.
 * The view reads valueState and draws nothing while it holds no header.
 */
package patientform

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.Field

/**
 * The header of the survey patient's details form: the patient's name, a refresh button
 * ([onRefresh]) and, while [PatientHeader.canEdit], a delete button ([onDelete]).
 */
class PatientHeaderField(
    tag: String?,
    header: PatientHeader,
    private val onRefresh: () -> Any?,
    private val onDelete: () -> Any?,
) : Field<PatientHeader>(tag) {

    /**
     * The whole row depends on valueState; with a null there, for example after setBaseValue got
     * something other than a PatientHeader, the field takes no space.
     */
    override var view: @Composable () -> Unit = {
        valueState.value?.let { header ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the name all the width the icon buttons leave, so the buttons
                // stay at the row's end however long the name is.
                Text(header.name, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
                // Refresh is offered whatever canEdit says, and the callback's return value is
                // dropped.
                IconButton(onClick = { onRefresh() }) { Icon(Icons.Outlined.Refresh, contentDescription = null) }
                // With canEdit false the delete button is left out rather than disabled, so the
                // row holds only the refresh button.
                if (header.canEdit) {
                    IconButton(onClick = { onDelete() }) { Icon(Icons.Outlined.Delete, contentDescription = null) }
                }
            }
        }
    }

    init {
        // Setting the value here means the field has a header before its first composition.
        value = header
    }

    /** Only a [PatientHeader] is taken; anything else clears the header. */
    override fun setBaseValue(value: Any?) {
        // The safe cast turns any other type, and null too, into null; for example a String passed
        // here clears the header.
        this.value = value as? PatientHeader
    }
}
