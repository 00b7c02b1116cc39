package handlers

import fr.syvator.app.ui.media.documents.DocumentViewModel

/**
 * Values derived from a document's selection state, chosen by [kind]. Kind 5 is the share of its
 * fetch done, from 0 to 1 (0 without a state), that DocumentDetailsContent's preview draws.
 */
class SelectionStateLambda(private val kind: Int, private val target: Any?) : () -> Float {
    override fun invoke(): Float =
        when (kind) {
            5 -> (target as DocumentViewModel.SelectionState?)?.progress ?: 0f
            else -> throw NoWhenBranchMatchedException()
        }
}
