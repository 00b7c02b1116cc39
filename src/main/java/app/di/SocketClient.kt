package app.di

import javax.inject.Qualifier

/** Marks the OkHttpClient that the balancer's web socket runs on. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SocketClient
