package prescription

/** One tab of the select-documents screen as its tab row shows it. */
data class DocumentTabItem(val tab: DocumentTab)
