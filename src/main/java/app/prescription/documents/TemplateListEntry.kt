package app.prescription.documents

/** An entry of the templates list; MultiLambda op 0 keys its items by their slug. */
sealed interface TemplateListEntry {
    data class Item(val slug: String) : TemplateListEntry
}
