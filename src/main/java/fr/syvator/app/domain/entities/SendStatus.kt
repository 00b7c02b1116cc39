/*
 * Defines four send states: NONE, SENDING, SENT and FAILED.
 */
package fr.syvator.app.domain.entities

enum class SendStatus {
    NONE,
    SENDING,
    SENT,
    FAILED
}
