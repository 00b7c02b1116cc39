/*
 * Light user with display data, optional availability and a certification flag.
 */
package fr.syvator.app.domain.entities

interface IFullLightUser : IAggregatedLightUser {
    val userAvailability: UserAvailability?
    val isCertified: Boolean
}
