package app.ui.form

/** An item offered for selection, shown by its label. */
interface SelectableItem {
    val label: String
}
