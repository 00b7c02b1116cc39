package app.repository

/** The login screen's name for [DoubleAuthCoordinator]; the same class. */
typealias NotificationDoubleAuthRepository = DoubleAuthCoordinator
