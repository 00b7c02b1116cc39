/*
 * Draws one single-selection form field whose value is a CreatorOption as a clickable card. The
 * card holds a colored stripe, a radio button, the option's resolved title and a bold name. Entity
 * options take their name from the entity and get a primary-colored stripe; user options use their
 * own name and the app's userColor. The row and the radio button run the same FieldAction, and the
 * card gets an error-colored border while the field reports errors.
 */
@file:JvmName("SingleSelectionFieldKt2")

package fr.syvator.app.ui.chan.fennetix

import actions.FieldAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import theme.LocalAppColors

@Composable
fun renderSingleSelection(
    field: SingleSelectionField<FenneTixViewModel.CreatorOption>,
) {
    // Keyed on the field, so the same state holders are kept across recompositions and replaced
    // only when a different field is passed; reading their value below subscribes this composable
    // to changes.
    val valueState = remember(field) { field.valueState }
    val errorsState = remember(field) { field.errorsState }

    val option = field.selectableValue
    val title = option.title.resolve()
    val name = when (option) {
        is FenneTixViewModel.CreatorOption.EntityOption ->
            option.entity.name
        is FenneTixViewModel.CreatorOption.UserOption ->
            option.name
    }
    // One action per field, shared by the row and the radio button so both clicks do the same
    // thing.
    val onSelect = remember(field) { FieldAction(2, field) }

    // Outline the card in the error color while the field has errors
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .then(
                if (errorsState.value.isNotEmpty()) {
                    Modifier.border(1.dp, MaterialTheme.colorScheme.error, MaterialTheme.shapes.small)
                } else {
                    Modifier
                }
            )
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the stripe's
        // fillMaxHeight match the text column instead of growing unbounded.
        Row(
            modifier = Modifier
                .clickable(onClick = onSelect)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(4.dp)
                    .background(
                        when (option) {
                            is FenneTixViewModel.CreatorOption.EntityOption ->
                                MaterialTheme.colorScheme.primary
                            is FenneTixViewModel.CreatorOption.UserOption ->
                                LocalAppColors.current.userColor
                        }
                    )
            )
            RadioButton(
                selected = valueState.value != null,
                onClick = onSelect,
            )
            // weight(1f) gives the text whatever width the stripe and radio button leave.
            Column(Modifier.weight(1f)) {
                Text(title)
                Text(name, fontWeight = FontWeight.Bold)
            }
        }
    }
}
