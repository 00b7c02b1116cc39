package fr.syvator.app.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A contact read from the device, sent to the server to be matched; any part may be missing. */
@Parcelize
data class BaseContact(
    val firstname: String?,
    val lastname: String?,
    val phones: List<String>,
    val emails: List<String>,
) : Parcelable
