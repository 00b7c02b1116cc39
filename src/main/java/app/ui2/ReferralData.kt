/*
 * A kotlinx-serializable holder for one app URL string.
 */
package app.ui2

import kotlinx.serialization.Serializable

@Serializable
data class ReferralData(val appUrl: String)
