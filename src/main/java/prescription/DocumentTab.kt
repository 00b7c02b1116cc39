package prescription

import fr.syvator.app.R

/** The tabs of the select-documents screen, one for each kind of document that can be added. */
enum class DocumentTab(val labelRes: Int) {
    Template(R.string.prescription_select_documents_template_tab),
    Pack(R.string.prescription_select_documents_pack_tab),
    Document(R.string.prescription_select_documents_document_tab),
}
