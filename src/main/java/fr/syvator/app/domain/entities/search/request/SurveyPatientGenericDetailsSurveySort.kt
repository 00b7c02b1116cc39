/*
 * Defines two sort orders by creation date, each with a label string and a single created pair.
 * CreateMostRecent uses direction -1 and CreateOldest uses 1. The nested Moshi adapter writes a
 * sort as that pair list, and isDefault compares against DEFAULT.
 */
package fr.syvator.app.domain.entities.search.request

import androidx.annotation.StringRes

import com.squareup.moshi.ToJson

import fr.syvator.app.R

enum class SurveyPatientGenericDetailsSurveySort : SlSort {
    CreateMostRecent,
    CreateOldest,
    ;

    override val json: List<Pair<String, Int>>
        get() {
            return when (this) {
                CreateMostRecent -> listOf(created to -1)
                CreateOldest -> listOf(created to 1)
            }
        }

    override val isDefault: Boolean
        get() = this == DEFAULT

    @get:StringRes
    val strRes: Int
        get() {
            return when (this) {
                CreateMostRecent -> R.string.survey_patient_generic_details_survey_create_most_recent
                CreateOldest -> R.string.survey_patient_generic_details_survey_create_oldest
            }
        }

    object Adapter {
        @ToJson
        fun toJson(sort: SurveyPatientGenericDetailsSurveySort): List<Pair<String, Int>> {
            return sort.json
        }
    }

    companion object {
        private const val created = "created"

        /**
         * Most recent first is the default, so isDefault is true only for CreateMostRecent.
         */
        val DEFAULT = CreateMostRecent
    }
}
