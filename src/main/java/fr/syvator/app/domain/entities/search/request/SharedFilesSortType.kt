/*
 * Defines the two shared-file sort orders. Each order supplies an icon, a label string and a list
 * of field-direction pairs used as its JSON form. The nested Moshi adapter writes a sort as that
 * pair list, and isDefault compares against DEFAULT.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.squareup.moshi.ToJson

import fr.syvator.app.R

enum class SharedFilesSortType : SlSort {
    EXPIRATION_ASCENDING,
    EXPIRATION_DESCENDING,
    ;

    @get:DrawableRes
    val iconRes: Int
        get() {
            return when (this) {
                EXPIRATION_ASCENDING -> R.drawable.pl_icon_arrow_up
                EXPIRATION_DESCENDING -> R.drawable.pl_icon_arrow_down
            }
        }

    /**
     * Expiration takes 1 for the ascending case and -1 for the descending case. Running follows as
     * a second pair with -1 in both orders, so only the first pair differs.
     */
    override val json: List<Pair<String, Int>>
        get() {
            return when (this) {
                EXPIRATION_ASCENDING -> listOf(
                    Expiration to 1,
                    Running to -1,
                )
                EXPIRATION_DESCENDING -> listOf(
                    Expiration to -1,
                    Running to -1,
                )
            }
        }

    override val isDefault: Boolean
        get() = this == DEFAULT

    @get:StringRes
    val strRes: Int
        get() {
            return when (this) {
                EXPIRATION_ASCENDING -> R.string.shared_files_sort_expiration_ascending
                EXPIRATION_DESCENDING -> R.string.shared_files_sort_expiration_descending
            }
        }

    object Adapter {
        @ToJson
        fun toJson(sort: SharedFilesSortType): List<Pair<String, Int>> {
            return sort.json
        }
    }

    companion object {
        private const val Expiration = "expirationDate"
        private const val Running = "running"

        /**
         * isDefault checks against this value, so changing it changes which order reports as
         * default.
         */
        val DEFAULT = EXPIRATION_DESCENDING
    }
}
