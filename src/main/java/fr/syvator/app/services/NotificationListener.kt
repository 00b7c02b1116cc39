package fr.syvator.app.services

import android.service.notification.NotificationListenerService

/** The app's notification listener; onboarding sends the user to its access settings. */
class NotificationListener : NotificationListenerService()
