/*
 * Narrows the message list to organized messages and keeps the other IMessages fields.
 */
package fr.syvator.app.domain.entities

interface IOrganizedMessages : IMessages {
    override val messages: List<IOrganizedMessage>
}
