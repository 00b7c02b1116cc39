/*
 * Each variant holds a team plus the strings for one flow: login, registration with a code, or
 * continuation with a temporary auth UUID. Parcelable lets them travel in Bundles.
 */
package app.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ways a team can be authenticated against.
 */
@Parcelize
sealed class TeamAuthMethod: Parcelable {
    @Parcelize
    data class Login(val team: String, val externalAuthSlug: String) : TeamAuthMethod()

    @Parcelize
    data class Register(val team: String, val code: String, val externalAuthSlug: String) : TeamAuthMethod()

    @Parcelize
    data class Auth(val team: String, val authTmpUuid: String) : TeamAuthMethod()
}
