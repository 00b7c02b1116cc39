/*
 * Parcelable pair of an SSO provider name and its token.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoAuth(val provider: String, val token: String) : Parcelable
