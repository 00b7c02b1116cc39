/*
 * Packs several zero-argument actions into one class, picked by index. The two values are cast to
 * the types each branch needs, so a wrong pairing throws ClassCastException on invoke. Index 0
 * sends a delete event, index 1 builds the survey API client, and any other index opens a
 * document.
 */
package app.conference

import app.api.PatientSurveyApi
import androidx.compose.runtime.MutableState
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import app.ui.search.ListItem

class SwitchingProvider(val index: Int, val first: Any, val second: Any) : Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0 -> {
            // Reports the deletion of the given recurrence item
            val r = second as ListItem.VcRecurrenceItem
            (first as (VcCreationEvent) -> Unit)(
                VcCreationEvent.DeleteRecurrence(r.recurrence.slug)
            )
        }
        1 -> {
            // Creates the survey API with the form and sort adapters registered
            val service = first as RetrofitProvider
            val baseUrl = second as okhttp3.HttpUrl
            // StatementTypeAdapter receives this base Moshi, not the extended builder, so the
            // adapters registered below are not visible to it.
            val moshi = service.builder.build()
            val moshiAdapterFactory = moshi.newBuilder()
            moshiAdapterFactory.add(FieldType.Adapter)
            moshiAdapterFactory.add(StatementType::class.java, StatementTypeAdapter(moshi))
            moshiAdapterFactory.add(SurveyPatientGenericDetailsSurveySort.Adapter)
            moshiAdapterFactory.add(PatientSurveyUrgenceMedSort.Adapter)
            // createRetrofit receives the builder itself rather than a built Moshi.
            service
                .createRetrofit(baseUrl, moshiAdapterFactory)
                .create(PatientSurveyApi::class.java)
        }
        else -> {
            // Sets the action to Open, then calls shareOrOpen
            (first as MutableState<DocumentAction>).value = DocumentAction.Open
            // The state already holds Open when shareOrOpen runs with false.
            DocumentActivity.shareOrOpen(second as DocumentActivity, false)
            Unit
        }
    }
}
