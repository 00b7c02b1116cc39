/*
 * Supplies the form library's button field appearance with its content arranged at the end of the
 * row.
 */
package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import io.github.brarotro.kotoseform.compose.FieldDefaults

private object ButtonFieldStyle {
    @Composable
    operator fun invoke() = FieldDefaults.buttonFieldAppearance(arrangement = Arrangement.End)
}
