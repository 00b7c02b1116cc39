/*
 * Holds an email and an optional SSO provider, and is Parcelable so it can travel in a Bundle or
 * Intent.
 */
package fr.syvator.app.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForwardRegisterPayload(
    val email: String,
    val ssoProvider: String?
): Parcelable
