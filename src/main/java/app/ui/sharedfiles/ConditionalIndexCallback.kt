/*
 * Calls the stored callback with the stored value, but only when enabled is true.
 */
package app.ui.sharedfiles

internal class ConditionalIndexCallback(private val enabled: Boolean, private val callback: (Int) -> Unit, private val value: Int) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            callback(value)
        }
    }
}
