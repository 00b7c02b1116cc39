package fr.syvator.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opened by a tapped push notification (FirebaseMessagingService puts "env" and "notificationData"
 * in its extras). It hands those extras to MainActivity, whose handleDeepLinkIntent routes to the
 * notified screen, and closes.
 */
class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, MainActivity::class.java).apply {
            putExtras(intent)
            // MainActivity is singleTask: a running one receives the extras in onNewIntent.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(main)
        finish()
    }
}
