package app.util

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The document's parts as text, in declaration order, leaving out the missing ones: attachment,
 * template, model, protocol. Serves app.ui.form.FormCallback kind 1 (a document handed on as a
 * list of strings).
 */
fun PrescriptionDocumentRequest.Document.toStringList(): List<String> =
    listOfNotNull(attachment, template, model, protocol?.toString())
