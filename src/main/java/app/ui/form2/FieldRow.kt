/*
 * A composable lambda object that draws ArchiveReminderCard from its stored label, hint, callbacks
 * and enabled flag, stretched to full width with the form's field padding.
 */
package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fieldPadding

class FieldRow(
    val label: String,
    val hint: String,
    val onClick: ValueProvider,
    val style: DeferredActionRunner,
    val enabled: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ArchiveReminderCard(
            label,
            hint,
            modifier = Modifier
                .fillMaxWidth()
                .fieldPadding(),
            onClick,
            style,
            enabled
        )
    }
}
