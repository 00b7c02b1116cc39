/*
 * Holds device details and builds a user agent from them, keeping only printable ASCII characters.
 */
package app.storage

import android.net.Uri
import java.net.URLDecoder

/**
 * A null deviceName shows up in the user agent as the text null.
 */
data class DeviceEnvironment(
    val deviceModel: String,
    val deviceName: String?,
    val systemVersion: String,
    val screen: String
) {

    // Non-printable and non-ASCII characters are replaced with '*'
    val sanitizedUserAgent = "PandaLab/5.0.24 (com.example.app; build:50029; Android $systemVersion; $deviceModel; $deviceName)"
        .map { if (it in ' '..'~') it else '*' }
        .joinToString("")
    /**
     * The string is percent-encoded with Uri.encode and then decoded as UTF-8 with URLDecoder.
     */
    val encodedUserAgent: String = URLDecoder.decode(Uri.encode(sanitizedUserAgent), Charsets.UTF_8.name())

    /**
     * Leaves out both user agent fields and prints only the constructor values.
     */
    override fun toString(): String =
        "Environment(deviceModel=$deviceModel, deviceName=$deviceName, systemVersion=$systemVersion, screen=$screen)"
}
