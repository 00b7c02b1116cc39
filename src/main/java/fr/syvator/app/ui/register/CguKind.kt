package fr.syvator.app.ui.register

/** Which terms document the CGU screen loads (RegisterCguActivity's `when`). */
enum class CguKind {
    MFLO,
    USER,
}
