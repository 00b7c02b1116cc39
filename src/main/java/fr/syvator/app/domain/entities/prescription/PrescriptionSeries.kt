/*
 * Holds a series of prescriptions as per-document lists plus series-level fields, built from JSON
 * by a generated Moshi adapter that parses the instants as ISO offset timestamps, and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order and format, because a Parcel carries no field names.
 * The companion's two title functions derive display text from the patient names, birthdates,
 * document names, slugs, templates and serieName. The class delegates both to lazily computed
 * properties.
 */
package fr.syvator.app.domain.entities.prescription

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoOffsetInstant
import strings.literal
import app.text.StringResource
import util.typedLazy
import java.time.Instant
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class PrescriptionSeries(
    override val slugs: List<String>,
    override val templates: List<String>,
    override val serieName: String? = null,
    override val models: List<String>,
    override val user: String,
    override val doctor: String?,
    override val patientNames: List<String>,
    override val patientBirthdates: List<String>,
    override val names: List<String>,
    override val metas: List<PrescriptionMetas>,
    override val externalConnections: List<RxExternalConnection?>,
    @IsoOffsetInstant override val created: Instant,
    @IsoOffsetInstant override val lastUpdate: Instant,
    @IsoOffsetInstant override val lastUpdates: List<Instant>,
    @IsoOffsetInstant override val lastDownload: Instant? = null,
    @IsoOffsetInstant override val lastDownloads: List<Instant>,
    @IsoOffsetInstant override val doctorSign: Instant? = null,
    @IsoOffsetInstant override val doctorSigns: List<Instant>,
    override val cdnUrl: String? = null,
    override val cdnUrls: List<String>,
    override val hasDraft: Boolean,
    override val hasSigned: Boolean,
    override val certificationStatus: List<String>
) : Parcelable, IPrescriptionSeries {
    /**
     * Holds one title per (patientNames, names) pair, computed on first access; zip stops at the
     * shorter list, so 3 names with 2 patient names yield 2 titles.
     */
    override val documentTitle: List<StringResource>
        by typedLazy { computeDocumentTitles(this) }
    /**
     * Computed once on first access; null for a single-slug series.
     */
    override val seriesTitle: StringResource? by typedLazy {
        computeSeriesTitle(this)
    }

    /**
     * Every write here has a matching read at the same position in createFromParcel, so adding,
     * removing or reordering a field on one side shifts every later read on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(slugs)
        parcel.writeStringList(templates)
        parcel.writeString(serieName)
        parcel.writeStringList(models)
        parcel.writeString(user)
        parcel.writeString(doctor)
        parcel.writeStringList(patientNames)
        parcel.writeStringList(patientBirthdates)
        parcel.writeStringList(names)
        // Parcelable lists go out as a count followed by each element, so the reader can size
        // MutableList before reading the elements.
        parcel.writeInt(metas.size)
        metas.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(externalConnections.size)
        externalConnections.forEach {
            // A nullable element gets a 0/1 presence flag before its body; the reader checks that
            // flag to decide between null and createFromParcel.
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Instants go through Java serialization; the nullable lastDownload and doctorSign use the
        // same call and are cast back to Instant? on read.
        parcel.writeSerializable(created)
        parcel.writeSerializable(lastUpdate)
        parcel.writeInt(lastUpdates.size)
        lastUpdates.forEach { parcel.writeSerializable(it) }
        parcel.writeSerializable(lastDownload)
        parcel.writeInt(lastDownloads.size)
        lastDownloads.forEach { parcel.writeSerializable(it) }
        parcel.writeSerializable(doctorSign)
        parcel.writeInt(doctorSigns.size)
        doctorSigns.forEach { parcel.writeSerializable(it) }
        parcel.writeString(cdnUrl)
        parcel.writeStringList(cdnUrls)
        // Booleans travel as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (hasDraft) 1 else 0)
        parcel.writeInt(if (hasSigned) 1 else 0)
        parcel.writeStringList(certificationStatus)
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrescriptionSeries> =
            object : Parcelable.Creator<PrescriptionSeries> {
                // The !! on the lists and on user turn a null read into a NullPointerException,
                // since those properties are non-null.
                override fun createFromParcel(parcel: Parcel): PrescriptionSeries {
                    return PrescriptionSeries(
                        slugs = parcel.createStringArrayList()!!,
                        templates = parcel.createStringArrayList()!!,
                        serieName = parcel.readString(),
                        models = parcel.createStringArrayList()!!,
                        user = parcel.readString()!!,
                        doctor = parcel.readString(),
                        patientNames = parcel.createStringArrayList()!!,
                        patientBirthdates = parcel.createStringArrayList()!!,
                        names = parcel.createStringArrayList()!!,
                        metas = MutableList(parcel.readInt()) { _ ->
                            PrescriptionMetas.CREATOR.createFromParcel(parcel)
                        },
                        externalConnections = MutableList(parcel.readInt()) { _ ->
                            if (parcel.readInt() == 0) null else RxExternalConnection.CREATOR.createFromParcel(
                                parcel
                            )
                        },
                        created = parcel.readSerializable() as Instant,
                        lastUpdate = parcel.readSerializable() as Instant,
                        lastUpdates = MutableList(parcel.readInt()) { _ ->
                            parcel.readSerializable() as Instant
                        },
                        lastDownload = parcel.readSerializable() as Instant?,
                        lastDownloads = MutableList(parcel.readInt()) { _ ->
                            parcel.readSerializable() as Instant
                        },
                        doctorSign = parcel.readSerializable() as Instant?,
                        doctorSigns = MutableList(parcel.readInt()) { _ ->
                            parcel.readSerializable() as Instant
                        },
                        cdnUrl = parcel.readString(),
                        cdnUrls = parcel.createStringArrayList()!!,
                        hasDraft = parcel.readInt() != 0,
                        hasSigned = parcel.readInt() != 0,
                        certificationStatus = parcel.createStringArrayList()!!,
                    )
                }

                // Returns an all-null array of the requested size.
                override fun newArray(size: Int): Array<PrescriptionSeries?> {
                    return arrayOfNulls(size)
                }

            }

        /**
         * Joins each patient name with its document name, e.g. ("Ana", "Rx1") becomes the literal
         * "Ana / Rx1".
         */
        fun computeDocumentTitles(series: PrescriptionSeries): List<StringResource> =
            series.patientNames.zip(series.names).map {
                listOf(it.first, it.second).joinToString(
                    " / "
                ).literal()
            }

        /**
         * Picks a title format in order: none for one slug, then a patient-based resource, then
         * serieName or a template summary.
         */
        fun computeSeriesTitle(series: PrescriptionSeries): StringResource? {
            // A lone prescription is titled only through documentTitle.
            if (series.slugs.size == 1) {
                return null
            }

            // Pairs each patient with a birthdate as "name birthdate" and separates the pairs with
            // joinToString's default ", ", e.g. ("Ana", "b1"), ("Bo", "b2") gives "Ana b1, Bo b2".
            val patientAndBirthdate = series.patientNames
                .zip(series.patientBirthdates)
                .filter { it.first != null }
                .joinToString { listOf(it.first, it.second).joinToString(" ") }

            // Blank text, for instance when the zip is empty, falls through to the title that does
            // not mention patients.
            if (patientAndBirthdate.isNotBlank()) {
                // With a serieName the patient text is paired with that name; otherwise it is
                // paired with the slug count, e.g. 3 slugs give the argument 3.
                return if (series.serieName != null) {
                    StringResource(
                        fr.syvator.app.R.string.prescription_serie_title_patient_and_name_args,
                        persistentListOf<java.io.Serializable>(patientAndBirthdate, series.serieName)
                    )
                } else {
                    StringResource(
                        fr.syvator.app.R.string.prescription_serie_title_patient_and_prescription_count_args,
                        persistentListOf<java.io.Serializable>(patientAndBirthdate, series.slugs.size)
                    )
                }
            }

            // Without patient text, the series uses serieName as a literal, or failing that the
            // slug count and the distinct templates. For example, 3 slugs with templates [A, A, B]
            // give the arguments 3 and "A, B".
            return if (series.serieName != null) {
                series.serieName.literal()
            } else StringResource(
                fr.syvator.app.R.string.prescription_serie_title_templates_count_args,
                persistentListOf<java.io.Serializable>(series.slugs.size, series.templates.distinct().joinToString()),
            )
        }
    }
}
