/*
 * Sealed marker type implemented by the snooze and team-settings global notification request
 * bodies.
 */
package fr.syvator.app.domain.entities.track

sealed interface IUpdateGlobalNotificationRequest
