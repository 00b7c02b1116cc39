/*
 * Hilt module that hands the whole app one BalancerUrlInterceptor, built from the injected app
 * resources and shared-preferences helper.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.networking.BalancerUrlInterceptor
import app.storage.AppResources
import app.storage.SharedPreferencesHelper

@Module
@InstallIn(SingletonComponent::class)
public object BalancerInterceptorModule {

    /**
     * Singleton scope means every client that injects the interceptor shares this one instance.
     */
    @Provides
    @Singleton
    public fun provideBalancerUrlInterceptor(
        resourceHelper: AppResources,
        sharedPreferencesHelper: SharedPreferencesHelper
    ): BalancerUrlInterceptor = BalancerUrlInterceptor(resourceHelper, sharedPreferencesHelper)
}
