package app.core

/** The app-wide state the push service reads (MessagingPlugin.appState): its [lifecycle]. */
class AppState {
    val lifecycle = AppLifecycle()
}
