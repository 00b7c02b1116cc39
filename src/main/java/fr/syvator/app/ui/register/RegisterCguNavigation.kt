package fr.syvator.app.ui.register

/** What the CGU screen is opened with (RegisterFormEffect's intent extras). */
object RegisterCguNavigation {
    /** [read]: the terms were already read ("read"); [type]: the CguKind name of the document ("type"). */
    data class Args(val read: Boolean, val type: String)
}
