/*
 * Extension on RetrofitProvider that creates the VideoConferenceApi client with extra Moshi
 * adapters for search sorting, filtering and invitation types.
 */
package app.networking

import app.di.RetrofitProvider
import app.api.VideoConferenceApi
import fr.syvator.app.domain.entities.VideoConferenceInvitationAdapter
import fr.syvator.app.domain.entities.search.request.EmptySort
import fr.syvator.app.domain.entities.search.request.VcRecurrenceFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType
import okhttp3.HttpUrl

fun RetrofitProvider.videoConferenceService(httpUrl: HttpUrl): VideoConferenceApi {
    // This Moshi is built before the custom adapters are added. The filter adapters that receive
    // it delegate to the base adapters only, and the derived builder adds the search and
    // invitation adapters for this client.
    val moshi = builder.build()
    return createRetrofit(
        httpUrl,
        moshi.newBuilder()
            .add(EmptySort::class.java, EmptySort.Adapter())
            .add(VcRecurrenceFilter::class.java, VcRecurrenceFilter.Adapter(moshi))
            .add(
                VideoConferencingFilter::class.java,
                VideoConferencingFilter.Adapter(moshi)
            )
            .add(VideoConferencingSortType.Adapter)
            .add(VideoConferenceInvitationAdapter.polymorphicAdapter)
    ).create(VideoConferenceApi::class.java)
}
