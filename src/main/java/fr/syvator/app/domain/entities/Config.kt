/*
 * Holds the application's configuration and its nested types: exchange types, patient survey
 * templates and patient document types, each with an optional external connection. The file size
 * limit is given in megabytes and converted to bytes once, when the object is built.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.domain.entities.form.Field
import kotlin.jvm.Transient

data class Config(
    val limitFileSizeMb: Int,
    val timeZone: String?,
    val services: List<String>,
    val chanModules: List<ChanModule>,
    val chanOptions: ChanOptions,
    val cdnToken: String,
    val `public`: Boolean,
    val patientDocumentTypes: List<Document>,
    val partner: Any?,
    val medicalAdviceSpecialities: List<String>?,
    val surveyTemplates: List<String>?,
    val patientSurveyModules: List<String>?,
    /**
     * Templates for patient surveys.
     */
    val patientSurveyTemplates: List<PatientSurveyTemplate>?,
    val mineDexProtocol: Map<String, String>?,
    val exchangeTypes: List<ExchangeType>?,
    val medicalEncyclopediaToken: String?,
    val visioFeatures: List<String>?
) {

    /**
     * The Long literal makes the product Long, so large megabyte values cannot overflow Int; for
     * example, 5 becomes 5242880 bytes. As a body property, it is left out of equals, hashCode and
     * toString.
     */
    val limitFileSizeBytes: Long = limitFileSizeMb * 1048576L

    data class ExchangeType(
        val slug: String,
        val label: String
    )

    data class PatientSurveyTemplate(
        val remotelyEditable: Boolean?,
        val slug: String,
        val title: String,
        val patientType: List<String>,
        val fields: List<Field>?
    )

    /**
     * The listOfChild and depth fields are marked JVM transient, so serializers that honor that
     * flag skip them. They default to null and 0.
     */
    data class Document(
        val slug: String,
        val name: String? = null,
        val module: String? = null,
        val externalConnection: ExternalConnection? = null,
        val idParent: String? = null,
        @Transient val listOfChild: List<Document>? = null,
        @Transient val depth: Int = 0
    ) {
        data class ExternalConnection(
            val id: String?,
            val code: String?,
            val serviceId: String?,
            val serviceName: String?
        )
    }

}
