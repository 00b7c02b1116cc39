/*
 * Defines a JSON-mapped record holding identity and contact fields, consent flags, lists of linked
 * practitioner identifiers, an @IsoDate date range and nested courses.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date

/**
 * With generateAdapter = false, Moshi codegen creates no adapter for this class; chan, lastname,
 * firstname and every list must be present and non-null.
 */
@JsonClass(generateAdapter = false)
data class Vhc(
    val id: String?,
    val chan: String,
    val lastname: String,
    val firstname: String,
    val matricule: String?,
    val birthdate: String?,
    val gender: String?,
    val phone: String?,
    val email: String?,
    val socialSecurity: String?,
    val complementary: String?,
    val ald: Boolean?,
    val consent: Boolean?,
    val dataUsage: Boolean?,
    val comment: String?,
    val doctors: List<String>,
    val hepatologists: List<String>,
    val virologists: List<String>,
    val nurses: List<String>,
    val center: String?,
    val centerOther: String?,
    val nonPros: List<String>,
    val otherDoctors: List<String>,
    @IsoDate val startDate: Date?,
    @IsoDate val endDate: Date?,
    val courses: List<Course>
) {
    /**
     * Course dates stay raw strings, unlike the outer Date fields.
     */
    data class Course(
        val slug: String,
        val startDate: String?,
        val endDate: String?
    )
}
