/*
 * Attaches optional doctor, sender and service data to an exchange and delegates every Exchange
 * member to it.
 */
package fr.syvator.app.domain.entities

data class AggregatedExchangeImpl(
    private val exchange: Exchange,
    val doctorUser: IFullLightUser?,
    val senderUser: IFullLightUser?,
    val serviceLabel: String?,
) : Exchange by exchange
