package fr.syvator.app.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account the connect code resolved to: its slug, whether it has a password, and the
 * emails and phones a double authentication can go through. It travels to the login screen as
 * a navigation argument.
 */
@Parcelize
data class ConnectResponse(
    val slug: String? = null,
    val hasPassword: Boolean? = null,
    val emails: List<String>? = null,
    val phones: List<String>? = null
) : Parcelable
