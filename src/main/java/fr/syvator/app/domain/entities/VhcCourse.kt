/*
 * Holds one course record as data: the top-level class carries identifiers, start and end dates,
 * drug and conclusion text, plus nested data classes grouping detection, viremia, addictology,
 * treatment, pathology, fibrosis, scan and decision fields. Moshi's JsonClass annotation marks it
 * for JSON reading and writing, and its Date fields carry the IsoDate qualifier. Nearly every
 * nested field is nullable, so an absent value is null rather than a default. As data classes,
 * instances compare by value and can be copied with changed fields through copy.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoDate
import java.util.Date

/**
 * With generateAdapter = false, Moshi's code generator builds no adapter for this class, so
 * converting it depends on the adapters the Moshi instance is set up with.
 */
@JsonClass(generateAdapter = false)
data class VhcCourse(
    val slug: String,
    val chan: String,
    val detection: Detection,
    val viremia: Viremia,
    val addictology: Addictology,
    val ttt: Ttt,
    val pathology: Pathology,
    val fibrosis: Fibrosis,
    val scan: Scan,
    val decision: Decision,
    val files: List<File>,
    val prescriptions: List<String>,
    val prescriptionDetails: List<PrescriptionDetail>,
    @IsoDate
    val startDate: Date?,
    @IsoDate
    val endDate: Date?,
    val drug: String?,
    val conclusion: String?,
    val specCourse: String?
) {
    /**
     * Each substance pairs a String status with a free-text comment field, while the trailing
     * Boolean flags are separate yes/no answers that stay null when unset.
     */
    data class Addictology(
        val tobacco: String?,
        val tobaccoComment: String?,
        val alcohol: String?,
        val alcoholComment: String?,
        val cannabis: String?,
        val cannabisComment: String?,
        val cocaine: String?,
        val cocaineComment: String?,
        val opiates: String?,
        val opiatesComment: String?,
        val mdma: String?,
        val mdmaComment: String?,
        val synthetics: String?,
        val syntheticsComment: String?,
        val benzo: String?,
        val benzoComment: String?,
        val solvents: String?,
        val solventsComment: String?,
        val psycho: String?,
        val psychoComment: String?,
        val other: String?,
        val injection: Boolean?,
        val preparation: Boolean?,
        val hsh: Boolean?,
        val intimacy: Boolean?,
        val aes: Boolean?,
    )

    data class Decision(
        @IsoDate
        val decisionDate: Date?,
        val decisionDoctor: String?,
        val decisionComment: String?,
        val hepatoInformed: Boolean?,
        val decisionUpdate: String?,
        val course: String?,
    )

    data class Detection(
        val method: String?,
        val location: String?,
        @IsoDate
        val date: Date?,
        val aad: Boolean?,
    )

    /**
     * Five measures each repeat the same four fields (value, course, comment and their own date),
     * so adding a measure means adding all four.
     */
    data class Fibrosis(
        val fibroScan: String?,
        val fibroScanCourse: String?,
        val fibroScanComment: String?,
        @IsoDate val fibroScanDate: Date?,
        val fibroTest: String?,
        val fibroTestCourse: String?,
        val fibroTestComment: String?,
        @IsoDate val fibroTestDate: Date?,
        val fibroMeter: String?,
        val fibroMeterCourse: String?,
        val fibroMeterComment: String?,
        @IsoDate val fibroMeterDate: Date?,
        val fibro4: String?,
        val fibro4Course: String?,
        val fibro4Comment: String?,
        @IsoDate val fibro4Date: Date?,
        val fibroApriScore: String?,
        val fibroApriScoreCourse: String?,
        val fibroApriScoreComment: String?,
        @IsoDate val fibroApriScoreDate: Date?,
    )

    /**
     * Unlike the IsoDate fields elsewhere, date and size are kept here as raw strings with no
     * parsing.
     */
    data class File(
        val filename: String?,
        val cdnUrl: String?,
        val description: String?,
        val date: String?,
        val mimeType: String?,
        val size: String?,
        val step: String?,
    )

    data class Pathology(
        val psychiatric: String?,
        val somatic: String?,
        val hiv: Boolean?,
        val vhb: Boolean?,
        val vhbComment: String?
    )

    data class PrescriptionDetail(
        val slug: String?,
        val cdnUrl: String?,
        val name: String?,
        val type: String?
    )

    /**
     * Scan is the only class here with var fields, so it can change in place; data-class equality
     * and hashCode read these fields, so changing an instance held in a hash-based collection
     * changes its hash.
     */
    data class Scan(
        var location: String?,
        @IsoDate
        var date: Date?,
        var patientInfo: Boolean?,
    )

    data class Ttt(
        val drug: String?,
        val selfMedication: String?
    )

    /**
     * Same shape as Detection, except a patientInfo flag takes the place of aad.
     */
    data class Viremia(
        val method: String?,
        val location: String?,
        @IsoDate
        val date: Date?,
        val patientInfo: Boolean?,
    )
}
