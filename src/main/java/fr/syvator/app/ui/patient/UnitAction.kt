/*
 * Shared action that does nothing when invoked.
 */
package fr.syvator.app.ui.patient

/** No-op action. */
private object UnitAction : () -> Unit {
    override fun invoke() {}
}
