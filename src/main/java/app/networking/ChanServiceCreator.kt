package app.networking

import app.api.ChanApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import okhttp3.HttpUrl

/**
 * Registers the sort type adapters on a copy of builder before creating this client.
 */
fun RetrofitProvider.chanService(httpUrl: HttpUrl): ChanApi =
    createRetrofit(
        httpUrl,
        builder.build().newBuilder().apply {
            add(ChanHomeSortType.Adapter)
            add(ChanMembersSortType.Adapter)
            add(ChanMemberSettingsSortType.Adapter)
        }
    ).create(ChanApi::class.java)
