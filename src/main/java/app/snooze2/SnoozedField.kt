package app.snooze2

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.SnoozedException
import io.github.brarotro.kotoseform.Field

/**
 * Form field showing a snoozed exception.
 */
class SnoozedField(id: String?) : Field<SnoozedException>(id) {
    /** Composable view of this field. */
    override lateinit var view: @Composable () -> Unit

    override fun setBaseValue(value: Any?) {
        // The base value is ignored by this field.
    }

    /**
     * Called with the shown exception when its remove button is clicked; null makes clicks do
     * nothing.
     */
    var onChange: ((SnoozedException) -> Unit)? = null
}
