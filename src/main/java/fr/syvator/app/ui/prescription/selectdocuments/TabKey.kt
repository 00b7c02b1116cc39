package fr.syvator.app.ui.prescription.selectdocuments

import prescription.DocumentTabItem

/** The key of a tab of the select-documents tab row: the tab's name, one a tab. */
class TabKey : (DocumentTabItem) -> Any {
    override fun invoke(item: DocumentTabItem): Any = item.tab.name

    companion object {
        val INSTANCE = TabKey()
    }
}
