package app.ncbi

/**
 * The snackbar event as the conferences' home effects name it (RecurrencesScreenEffect, SearchListEffect):
 * the app's [app.ui2.PlSnackbarEvent], whose `actionLabel` they read and whose view models' `handleEvent` takes it.
 */
typealias SnackbarEvent = app.ui2.PlSnackbarEvent
