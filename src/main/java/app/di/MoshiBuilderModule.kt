/*
 * Supplies a Moshi built from the injected Moshi.Builder, with reflective Kotlin support appended
 * last.
 */
package app.di

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@Module
@InstallIn(SingletonComponent::class)
internal object MoshiBuilderModule {
    /**
     * addLast puts reflection behind the builder's own adapters; unscoped, so each injection
     * builds a new Moshi.
     */
    @Provides
    fun provideMoshi(builder: Moshi.Builder): Moshi = builder.addLast(KotlinJsonAdapterFactory()).build()
}
