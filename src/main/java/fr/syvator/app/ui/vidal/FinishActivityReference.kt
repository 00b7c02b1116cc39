/*
 * Click callback that finishes the given drug activity when invoked.
 */
package fr.syvator.app.ui.vidal

internal class FinishActivityReference(
    private val activity: VidalDrugActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
