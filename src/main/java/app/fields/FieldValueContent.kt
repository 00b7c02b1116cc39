/*
 * Renders the field as blank vertical space whose height is the field's Dp value, or zero when
 * unset.
 */
package app.fields

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FieldValueContent(field: ViewField) {
    Spacer(Modifier.height(field.valueState.value ?: 0.dp))
}
