/*
 * A no-argument callback that, when invoked, hands its stored document, possibly null, to onClick.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.Config

class DocumentClickAction(
    val onClick: (Config.Document?) -> Unit,
    val document: Config.Document?,
) : () -> Unit {
    override fun invoke() {
        onClick(document)
    }
}
