package app.networking

import app.api.PatientApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.search.ExternalConnection
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSort
import fr.syvator.app.domain.entities.search.request.PatientDocumentSort
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import okhttp3.HttpUrl

/**
 * The base Moshi is built first so StatementTypeAdapter can receive it; the adapters go on a
 * builder derived from it, so builder gains none of them.
 */
fun RetrofitProvider.patientService(httpUrl: HttpUrl): PatientApi {
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(PatientAnthadineSort.Adapter)
        .add(FieldType.Adapter)
        .add(PatientDocumentSort.Adapter)
        .add(PatientGenericSort.Adapter)
        .add(StatementType::class.java, StatementTypeAdapter(moshi))
        .add(PatientVaubanSortType.Adapter)
        .add(ExternalConnection.TypeDeVenue.Adapter)
    return createRetrofit(httpUrl, moshiBuilder).create(PatientApi::class.java)
}
