/*
 * Creates Retrofit instances for a given base URL, each with its own OkHttpClient from the
 * factory, optionally authenticated, and a Moshi converter.
 */
package app.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds [Retrofit] instances for a given base url. */
public class RetrofitProvider(
    val builder: Moshi.Builder,
    private val clientFactory: OkHttpClientFactory
) {
    /**
     * The builder parameter shadows the property and defaults to it.
     */
    public fun createRetrofit(
        baseUrl: HttpUrl,
        builder: Moshi.Builder = this.builder,
        auth: OkHttpClientFactory.Auth? = null
    ): Retrofit {
        // newBuilder copies the built Moshi's adapters, so the passed builder is left unchanged
        // and reflection stays last.
        val moshi = builder.build().newBuilder().addLast(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder()
            .client(clientFactory.createClient(auth = auth))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(baseUrl)
            .build()
    }
}
