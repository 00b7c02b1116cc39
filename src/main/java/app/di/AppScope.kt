package app.di

import javax.inject.Qualifier

/** Marks the application-wide CoroutineScope, which lives as long as the process. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
