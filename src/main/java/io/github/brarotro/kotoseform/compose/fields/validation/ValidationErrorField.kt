/*
 * Shows one validation message as text, in the warning color when it is flagged as a warning and
 * in the theme error color otherwise. Both field overloads resolve their field's error text and
 * pass it on with its asWarning flag.
 */
package io.github.brarotro.kotoseform.compose.fields.validation

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import io.github.brarotro.kotoseform.compose.harmonizedWarning
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorField
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorGroupField

@Composable
fun ValidationErrorField(field: ValidationErrorGroupField, modifier: Modifier = Modifier) {
    // The elvis return leaves the composable early when the error resolves to null, so nothing at
    // all is drawn.
    ValidationErrorField(field.error.resolveComposable() ?: return, field.asWarning, modifier)
}

@Composable
fun ValidationErrorField(field: ValidationErrorField, modifier: Modifier = Modifier) {
    ValidationErrorField(field.error.resolveComposable() ?: return, field.asWarning, modifier)
}

@Composable
fun ValidationErrorField(error: String, asWarning: Boolean, modifier: Modifier = Modifier) {
    Column(modifier){
        val color = if (asWarning) harmonizedWarning() else MaterialTheme.colorScheme.error
        // Text uses LocalContentColor when neither its color nor its style sets a color, so the
        // message takes the color provided here.
        CompositionLocalProvider(LocalContentColor provides color) {
            Text(error, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
        }
    }
}
