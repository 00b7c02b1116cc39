package app.networking

import app.api.MessageApi
import app.di.RetrofitProvider
import app.json.ExtraJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.search.request.ChatMessageSearchSort
import okhttp3.HttpUrl

/**
 * The adapters go on a builder derived from the built Moshi, so builder gains none of them; the
 * filter and extra adapters receive the base Moshi for their nested types, which reads Kotlin
 * classes (the filter's DateFilter) whether or not another service was built first.
 */
fun RetrofitProvider.messageService(httpUrl: HttpUrl): MessageApi {
    val moshi = builder.build().newBuilder().addLast(KotlinJsonAdapterFactory()).build()
    val moshiBuilder = moshi.newBuilder()
        .add(ChatMessageSearchFilter::class.java, ChatMessageSearchFilter.Adapter(moshi))
        .add(ChatMessageSearchSort.Adapter)
        // nullSafe makes a JSON null Extra decode to null without reaching ExtraJsonAdapter.
        .add(IMessage.Extra::class.java, ExtraJsonAdapter(moshi).nullSafe())
    return createRetrofit(httpUrl, moshiBuilder).create(MessageApi::class.java)
}
