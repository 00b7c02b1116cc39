/*
 * Lists the states of an account's team membership, each with a raw code matching its JSON name
 * and a display string resource.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.R

@JsonClass(generateAdapter = false)
enum class AccountTeamStatus(val raw: String) {

    @Json(name = "10-active")
    ACTIVE("10-active"),

    @Json(name = "20-request")
    REQUEST("20-request"),

    @Json(name = "30-invited")
    INVITED("30-invited"),

    @Json(name = "40-inactive")
    INACTIVE("40-inactive"),

    @Json(name = "50-canceled")
    CANCELED("50-canceled"),

    @Json(name = "60-archived")
    ARCHIVED("60-archived");

    /**
     * Recomputed on each read; because the when is exhaustive, any new constant must gain a branch
     * here.
     */
    val strRes: Int
        get() = when(this) {
            ACTIVE -> R.string.account_team_status_active
            REQUEST -> R.string.todo
            INVITED -> R.string.account_team_status_invited
            INACTIVE -> R.string.account_team_status_inactive
            CANCELED -> R.string.account_team_status_canceled
            ARCHIVED -> R.string.account_team_status_archived
        }

    companion object {
        /**
         * Exact match on raw, so an unknown code throws NoSuchElementException.
         */
        fun getByRawValue(raw: String) = entries.first { it.raw == raw }
        /**
         * Returns every status except REQUEST, in declaration order, as a new list on each call.
         */
        fun userFilter() = listOf(ACTIVE, INVITED, INACTIVE, CANCELED, ARCHIVED)
    }
}
