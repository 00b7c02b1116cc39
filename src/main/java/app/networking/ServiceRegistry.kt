package app.networking

import api.AsthmaApi
import api.ExchangeApi
import api.MineDexApi
import api.PelbeVanApi
import api.SurveyApi
import api.VhcApi
import app.api.ChanApi
import app.api.ContactApi
import app.api.EntityApi
import app.api.MessageApi
import app.api.MessageSearchApi
import app.api.PatientApi
import app.api.PatientSurveyApi
import app.api.PrescriptionApi
import app.api.ReferenceDataApi
import app.api.SharedFilesApi
import app.api.TrackApi
import app.api.UserApi
import app.api.UserMedicalShareApi
import app.api.VideoConferenceApi
import app.di.OkHttpClientFactory
import app.di.RetrofitProvider
import app.prescription.documents.DocumentsActionSupplier
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import okhttp3.HttpUrl

// Retrofit services, created lazily on first use.
class ServiceRegistry(
    teamApiFactory: RetrofitProvider,
    httpUrl: HttpUrl,
    authToken: String?,
) {
    /**
     * Kotlin's default lazy is synchronized, so each service is created at most once, even under
     * concurrent first access. httpUrl and authToken are fixed at construction. The repositories
     * read each service through `.value`.
     */
    val teamMembersService: Lazy<AsthmaApi> = lazy { teamApiFactory.asthmaService(httpUrl) }
    val exchangeApi: Lazy<ExchangeApi> = lazy { teamApiFactory.exchangeService(httpUrl) }
    val patientService: Lazy<PelbeVanApi> = lazy { teamApiFactory.pelbeVanService(httpUrl) }
    val mineDexApi: Lazy<MineDexApi> = lazy { teamApiFactory.mineDexService(httpUrl) }
    val surveyApi: Lazy<SurveyApi> = lazy { teamApiFactory.surveyService(httpUrl) }
    val contactApi: Lazy<ContactApi> = lazy { teamApiFactory.contactService(httpUrl) }
    val entityApi: Lazy<EntityApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(EntityApi::class.java) }
    val userApi: Lazy<UserApi> = lazy { teamApiFactory.userService(httpUrl) }
    val appointmentService: Lazy<VhcApi> = lazy { teamApiFactory.vhcService(httpUrl) }
    /**
     * The only service given authToken, which may be null (then the client sends no token).
     */
    val professionApi: Lazy<ReferenceDataApi> = lazy {
        teamApiFactory.createRetrofit(httpUrl, auth = authToken?.let { OkHttpClientFactory.Auth.MedicalEncyclopedia(it) })
            .create(ReferenceDataApi::class.java)
    }
    val balancerService: Lazy<UserMedicalShareApi> = lazy { teamApiFactory.balancerService(httpUrl) }
    val documentService: Lazy<SharedFilesApi> = lazy { teamApiFactory.sharedFilesService(httpUrl) }
    val messageApi: Lazy<MessageApi> = lazy { teamApiFactory.messageService(httpUrl) }
    val prescriptionApi: Lazy<PrescriptionApi> = lazy { teamApiFactory.prescriptionDocumentService(httpUrl) }
    val reminderService: Lazy<PatientApi> = lazy { teamApiFactory.patientService(httpUrl) }
    val pharmacyService: Lazy<PatientSurveyApi> = lazy { teamApiFactory.patientSurveyService(httpUrl) }
    val teamService: Lazy<ChanApi> = lazy { teamApiFactory.chanService(httpUrl) }
    val searchService: Lazy<VideoConferenceApi> = lazy { teamApiFactory.videoConferenceService(httpUrl) }
    val trackApi: Lazy<TrackApi> = lazy { DocumentsActionSupplier(1, teamApiFactory, httpUrl)() as TrackApi }
    val prescriptionService: Lazy<MessageSearchApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(MessageSearchApi::class.java) }
}

/**
 * The team's exchange API. Its forms (ExchangeForm) hold form fields, so the field type and
 * statement adapters go on a builder derived from the built Moshi, which StatementTypeAdapter
 * receives, as for the other services that read forms.
 */
private fun RetrofitProvider.exchangeService(httpUrl: HttpUrl): ExchangeApi {
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(FieldType.Adapter)
        .add(StatementType::class.java, StatementTypeAdapter(moshi))
    return createRetrofit(httpUrl, moshiBuilder).create(ExchangeApi::class.java)
}
