/*
 * Implements Exchange as an immutable Kotlin data class for Moshi, adding no behaviour beyond the
 * equality, hashing and copy that data classes give.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date

/**
 * With generateAdapter set to false, Moshi generates no code adapter for this class, and created
 * carries the IsoDate annotation for its date handling.
 */
@JsonClass(generateAdapter = false)
data class ExchangeImpl(
    override val slug: String,
    override val chan: String,
    override val subChan: String?,
    override val sender: String,
    override val service: String,
    override val doctor: String?,
    override val patientName: String?,
    override val description: String?,
    override val subject: String,
    override val additionalDetails: Map<String, String>?,
    @IsoDate override val created: Date,
    override val nextStep: List<Any>,
    override val isArchived: Boolean,
    override val conclusion: String?,
    override val otherConclusion: String?,
    override val type: String?,
    override val closingValues: Map<String, String>?
): Exchange
