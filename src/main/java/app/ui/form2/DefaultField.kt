package app.ui.form2

/** The default look of a [DualButtonField]: Material's own button colours. */
class DefaultField : DualButtonFieldAppearance()
