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
import app.api.PatientApi
import app.api.PatientSurveyApi
import app.api.UserApi
import app.api.UserMedicalShareApi
import app.api.VideoConferenceApi
import app.di.RetrofitProvider
import okhttp3.HttpUrl

// Retrofit services, created lazily on first use.
class ServiceRegistry(
    teamApiFactory: RetrofitProvider,
    httpUrl: HttpUrl,
    authToken: String?,
) {
    /**
     * Kotlin's default lazy is synchronized, so each service is created at most once, even under
     * concurrent first access. httpUrl and authToken are fixed at construction. The members read
     * straight are delegated; the ones the repositories read through `.value` are the Lazy itself.
     */
    val teamMembersService by lazy { teamApiFactory.asthmaService(httpUrl) }
    val exchangeApi by lazy { teamApiFactory.createRetrofit(httpUrl).create(ExchangeApi::class.java) }
    val patientService: Lazy<PelbeVanApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(PelbeVanApi::class.java) }
    val mineDexApi: Lazy<MineDexApi> = lazy { teamApiFactory.mineDexService(httpUrl) }
    val surveyApi: Lazy<SurveyApi> = lazy { teamApiFactory.surveyService(httpUrl) }
    val contactApi: Lazy<ContactApi> = lazy { teamApiFactory.contactService(httpUrl) }
    val entityApi: Lazy<EntityApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(EntityApi::class.java) }
    val userApi: Lazy<UserApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(UserApi::class.java) }
    val appointmentService: Lazy<VhcApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(VhcApi::class.java) }
    /**
     * The medical encyclopedia's token, which may be null: only the encyclopedia's service is given
     * it (through OkHttpClientFactory.Auth.MedicalEncyclopedia).
     */
    val medicalEncyclopediaToken: String? = authToken
    val reminderService by lazy { teamApiFactory.createRetrofit(httpUrl).create(PatientApi::class.java) }
    val pharmacyService: Lazy<PatientSurveyApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(PatientSurveyApi::class.java) }
    val teamService: Lazy<ChanApi> = lazy { teamApiFactory.createRetrofit(httpUrl).create(ChanApi::class.java) }
    val searchService: Lazy<VideoConferenceApi> = lazy { teamApiFactory.videoConferenceService(httpUrl) }
    val balancerService: Lazy<UserMedicalShareApi> = lazy { teamApiFactory.balancerService(httpUrl) }
}
