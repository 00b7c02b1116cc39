package app.di

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import json.DefaultValueFactory

@Module
@InstallIn(SingletonComponent::class)
internal object MoshiBuilderModule {
    /**
     * Unscoped, so every injection builds a new Moshi; addLast also changes the injected builder.
     */
    @Provides
    fun provideMoshi(builder: Moshi.Builder): Moshi = builder.addLast(DefaultValueFactory()).build()
}
