package app.networking

import app.api.MessageApi
import app.di.RetrofitProvider
import app.json.ExtraJsonAdapter
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import okhttp3.HttpUrl

/**
 * The adapters go on a builder derived from the built Moshi, so builder gains none of them; the
 * filter and extra adapters receive the base Moshi for their nested types.
 */
fun RetrofitProvider.messageService(httpUrl: HttpUrl): MessageApi {
    val moshi = builder.build()
    val moshiBuilder = moshi.newBuilder()
        .add(ChatMessageSearchFilter::class.java, ChatMessageSearchFilter.Adapter(moshi))
        .add(ChatMessageSearchSort.Adapter)
        // nullSafe makes a JSON null Extra decode to null without reaching ExtraJsonAdapter.
        .add(IMessage.Extra::class.java, ExtraJsonAdapter(moshi).nullSafe())
    return createRetrofit(httpUrl, moshiBuilder).create(MessageApi::class.java)
}
