/*
 * Wraps a single non-null lockerKey string; equality compares only that key.
 */
package fr.syvator.app.domain.entities

data class RecoverPasswordAskResponse(
    val lockerKey: String
)
