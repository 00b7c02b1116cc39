package app.core

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Notification permissions as the messaging layer sees them. [permissions] holds the last list
 * reported ("POST_NOTIFICATION", "ACCESS_NOTIFICATION_POLICY", or null in their place);
 * [onPermissionsChanged] tells [listener] about a new list.
 */
class MessagingPlugin(private val context: Context) {
    var permissions: List<String?> = emptyList()

    var listener: ((List<String?>) -> Unit)? = null

    fun hasPostNotificationPermission(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun hasNotificationPolicyAccess(): Boolean =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationPolicyAccessGranted

    fun onPermissionsChanged() {
        listener?.invoke(permissions)
    }

    fun hasNotificationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
