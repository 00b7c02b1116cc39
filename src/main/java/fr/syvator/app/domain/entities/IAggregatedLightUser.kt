/*
 * Adds display initials and a label to a light user.
 */
package fr.syvator.app.domain.entities

interface IAggregatedLightUser : ILightUser {
    val initials: String
    val label: String
}
