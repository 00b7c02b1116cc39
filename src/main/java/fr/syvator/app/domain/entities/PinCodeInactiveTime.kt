/*
 * Lists the selectable PIN lock delays in seconds, with -1 for Never and 0 for Always. Each delay
 * maps to a string resource label, and the companion reconciles a stored delay, in milliseconds,
 * with an autolock limit.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.R

enum class PinCodeInactiveTime(val timeInSec: Int) {
    Never(-1),
    Always(0),
    OneMinute(60),
    TenMinutes(600),
    FifteenMinutes(900),
    ThirtyMinutes(1800),
    OneHour(3600),
    OneDay(86400);

    fun getLabel(): Int {
        return when (this) {
            Never -> R.string.pin_code_inactive_time_never
            Always -> R.string.pin_code_inactive_time_always
            OneMinute -> R.string.pin_code_inactive_time_one_minute
            TenMinutes -> R.string.pin_code_inactive_time_ten_minutes
            FifteenMinutes -> R.string.pin_code_inactive_time_fifteen_minutes
            ThirtyMinutes -> R.string.pin_code_inactive_time_thirty_minutes
            OneHour -> R.string.pin_code_inactive_time_one_hour
            OneDay -> R.string.pin_code_inactive_time_one_day
        }
    }

    companion object {
        /**
         * An autolockTime of -1 keeps inactiveTimeMs. Otherwise autolockTime is converted to
         * milliseconds, and a delay of -1 or above that limit is replaced by the limit: 600000
         * with autolock 300 yields 300000.
         */
        fun checkInactiveTime(inactiveTimeMs: Int, autolockTime: Int): Int {
            val autolockTimeMs = autolockTime * 1000
            return if (autolockTime == -1 || (inactiveTimeMs <= autolockTimeMs && inactiveTimeMs != -1)) inactiveTimeMs else autolockTimeMs
        }

        fun fromInt(inactiveTime: Int): PinCodeInactiveTime {
            // A value matching no entry, such as 120, falls back to Never.
            return entries.firstOrNull { it.timeInSec == inactiveTime } ?: Never
        }
    }

    /** The label's string resource, as AutoLockSettingItem and AutoLockOptionItem read it. */
    @get:JvmName("labelRes")
    val label: Int
        get() = getLabel()
}
