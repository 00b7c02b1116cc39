package app.repository

/**
 * The name the prescription screens and repository pieces use for [TeamStoreProvider]; the same
 * class.
 */
typealias PrescriptionRepository = TeamStoreProvider
