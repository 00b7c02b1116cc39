/*
 * Builds the patient survey Retrofit client: the shared Moshi builder is built once, a derived
 * builder gains the form and sort adapters, and createRetrofit makes the client for the given URL.
 */
package app.networking

import app.api.PatientSurveyApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import okhttp3.HttpUrl

/**
 * The form and sort adapters go on a builder derived from the built Moshi, which
 * StatementTypeAdapter receives.
 */
fun RetrofitProvider.patientSurveyService(httpUrl: HttpUrl): PatientSurveyApi {
    // Built before any adapter is added, so StatementTypeAdapter sees only the base adapters, not
    // the survey sort ones.
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(FieldType.Adapter)
        .add(StatementType::class.java, StatementTypeAdapter(moshi))
        .add(SurveyPatientGenericDetailsSurveySort.Adapter)
        .add(PatientSurveyUrgenceMedSort.Adapter)
    return createRetrofit(httpUrl, moshiBuilder).create(PatientSurveyApi::class.java)
}
