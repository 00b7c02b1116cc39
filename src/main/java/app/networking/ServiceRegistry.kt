package app.networking

import app.di.RetrofitProvider
import okhttp3.HttpUrl

// Retrofit services, created lazily on first use.
internal class ServiceRegistry(
    teamApiFactory: RetrofitProvider,
    httpUrl: HttpUrl,
    authToken: String?,
) {
    /**
     * Kotlin's default lazy is synchronized, so each service is created at most once, even under
     * concurrent first access. httpUrl and authToken are fixed at construction.
     */
    val sortedHomeService by lazy { teamApiFactory.patientService(httpUrl) }
    val doctorService by lazy { teamApiFactory.asthmaService(httpUrl) }
    val documentService by lazy { teamApiFactory.invoicesService(httpUrl) }
    val patientService by lazy { teamApiFactory.mineDexService(httpUrl) }
    val monitoringService by lazy { teamApiFactory.surveyService(httpUrl) }
    val drPandaService by lazy { teamApiFactory.conversationService(httpUrl) }
    val searchService by lazy { teamApiFactory.videoConferenceService(httpUrl) }
    val pandaDetailsService by lazy { teamApiFactory.contactService(httpUrl) }
    val surveyService by lazy { teamApiFactory.patientElementService(httpUrl) }
    val patientElementService by lazy { teamApiFactory.patientMedicalPrescriptionService(httpUrl) }
    /**
     * The only service given authToken, which may be null.
     */
    val appointmentTypeService by lazy { teamApiFactory.appointmentService(httpUrl, authToken) }
    val conversationService by lazy { teamApiFactory.prescriptionService(httpUrl) }
    val videoConferenceService by lazy { teamApiFactory.videoService(httpUrl) }
    val patientMedicalPrescriptionService by lazy { teamApiFactory.userService(httpUrl) }
    val doctorPagingSourceService by lazy { teamApiFactory.insuranceService(httpUrl) }
    val doctorSearchService by lazy { teamApiFactory.docPandaUserService(httpUrl) }
    val notificationService by lazy { teamApiFactory.notificationService(httpUrl) }
    val messagingService by lazy { teamApiFactory.messagingService(httpUrl) }
    val healthDocumentService by lazy { teamApiFactory.healthDocumentService(httpUrl) }
    val pandaThumbnailService by lazy { teamApiFactory.balancerService(httpUrl) }
}
