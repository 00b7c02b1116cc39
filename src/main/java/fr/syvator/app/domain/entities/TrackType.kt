/*
 * Two kinds of tracked conversation target: a channel or a user.
 */
package fr.syvator.app.domain.entities

enum class TrackType { CHAN, USER }
