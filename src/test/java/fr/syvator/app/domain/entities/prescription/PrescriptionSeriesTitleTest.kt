package fr.syvator.app.domain.entities.prescription

import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientGeneric
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Titles of prescription series and patient labels shown in the prescriptions home (J70, J63). */
class PrescriptionSeriesTitleTest {
    private fun series(slugs: List<String>, patients: List<String>, serieName: String? = null) = PrescriptionSeries(
        slugs = slugs, templates = listOf("t", "t"), serieName = serieName, models = emptyList(), user = "u",
        doctor = null, patientNames = patients, patientBirthdates = patients.map { "01/01/2000" },
        names = listOf("n1", "n2"), metas = emptyList(), externalConnections = emptyList(),
        created = Instant.EPOCH, lastUpdate = Instant.EPOCH, lastUpdates = emptyList(),
        lastDownloads = emptyList(), doctorSigns = emptyList(), cdnUrls = emptyList(),
        hasDraft = false, hasSigned = false, certificationStatus = emptyList(),
    )

    @Test
    fun seriesTitleDependsOnSlugCountPatientAndName() {
        assertNull(series(listOf("a"), listOf("P")).seriesTitle)
        val withPatient = series(listOf("a", "b"), listOf("P"))
        assertEquals(R.string.prescription_serie_title_patient_and_prescription_count_args, withPatient.seriesTitle?.stringRes)
        assertEquals(listOf("P 01/01/2000", 2), withPatient.seriesTitle?.formatArgs)
        assertEquals("S", series(listOf("a", "b"), emptyList(), serieName = "S").seriesTitle?.text)
        assertEquals(listOf("P / n1"), series(listOf("a", "b"), listOf("P")).documentTitle.map { it.text })
    }

    @Test
    fun patientLabelIsUppercaseLastnameThenFirstname() {
        val p = PatientGeneric("s", "Dupont", "Jean", null, null, null, null, null, null, emptyList(),
            listOf("e1", "e1"), null, null, null, null, null)
        assertEquals("DUPONT Jean", p.patientLabel)
        assertEquals(setOf("e1"), p.entitiesSlugList)
        assertEquals("", p.birthdateFormatted)
    }
}
