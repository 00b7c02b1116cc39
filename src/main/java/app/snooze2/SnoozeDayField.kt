/*
 * Form field holding a SnoozeDay, drawn by renderSnoozeDayField; base values of any other type
 * become null.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class SnoozeDayField(label: String) : Field<SnoozeDay>(label) {
    override var view: @Composable () -> Unit = fieldViewLambda(this)
        set(view) {
            field = view
        }

    override fun setBaseValue(value: Any?) {
        this.value = value as? SnoozeDay
    }
}
