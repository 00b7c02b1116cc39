/*
 * Exposes the activity's finish() as a no-argument function for callers.
 */
package fr.syvator.app.ui.sharedfiles

class FinishPrilaTorFunction(private val activity: SharedFilesPrilaTorActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
