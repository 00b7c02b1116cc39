/*
 * Moshi adapter that turns the action-type JSON string into PelbeVanActionType and back: fromJson
 * matches each known raw value, and toJson emits raw.
 */
package fr.syvator.app.domain.entities.pelbevan

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.syvator.app.annotation.PelbeVanActionTypeQualifier

object PelbeVanActionTypeAdapter {

    /**
     * Matching is exact and case-sensitive, so "Upload" is not "upload" and becomes
     * Unknown("Upload").
     */
    @PelbeVanActionTypeQualifier
    @FromJson
    fun fromJson(value: String): PelbeVanActionType =
        when (value) {
            PelbeVanActionType.Confirmation.raw -> PelbeVanActionType.Confirmation
            PelbeVanActionType.Evaluation.raw -> PelbeVanActionType.Evaluation
            PelbeVanActionType.Planning.raw -> PelbeVanActionType.Planning
            PelbeVanActionType.Upload.raw -> PelbeVanActionType.Upload
            PelbeVanActionType.Validation.raw -> PelbeVanActionType.Validation
            else -> PelbeVanActionType.Unknown(value)
        }

    /**
     * The qualifier limits this adapter to values annotated with PelbeVanActionTypeQualifier.
     */
    @ToJson
    fun toJson( @PelbeVanActionTypeQualifier type: PelbeVanActionType): String =
        type.raw
}
