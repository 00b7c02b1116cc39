/*
 * Back handler that finishes the help activity when invoked.
 */
package fr.syvator.app.ui.help

internal data class FinishActivityReference(val receiver: HelpActivity) : () -> Unit {
	override fun invoke() = receiver.finish()
}
