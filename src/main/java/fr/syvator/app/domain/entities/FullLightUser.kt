package fr.syvator.app.domain.entities

/**
 * IAggregatedLightUser members forward to aggregatedLightUser; availability and certification are
 * held here.
 */
data class FullLightUser(
    private val aggregatedLightUser: AggregatedLightUser,
    override val userAvailability: UserAvailability,
    override val isCertified: Boolean
) : IAggregatedLightUser by aggregatedLightUser, IFullLightUser
