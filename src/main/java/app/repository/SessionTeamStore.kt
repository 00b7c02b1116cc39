package app.repository

/** The contact screens' name for [ContactRepository]; the same class. */
typealias SessionTeamStore = ContactRepository
