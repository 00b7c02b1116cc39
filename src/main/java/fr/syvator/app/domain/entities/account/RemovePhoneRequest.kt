/*
 * Identifies a phone by an integer index, plus a trusted flag.
 */
package fr.syvator.app.domain.entities.account

data class RemovePhoneRequest(val isTrusted:Boolean, val phoneIndex:Int)
