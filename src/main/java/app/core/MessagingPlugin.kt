package app.core

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationCompat
import app.storage.PdlbEventBus
import com.squareup.moshi.Moshi
import fr.syvator.app.R
import timber.log.Timber

/**
 * Notification permissions as the messaging layer sees them. [permissions] holds the last list
 * reported ("POST_NOTIFICATION", "ACCESS_NOTIFICATION_POLICY", or null in their place);
 * [onPermissionsChanged] tells [listener] about a new list.
 */
class MessagingPlugin(val context: Context) {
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

    /**
     * The push service's plugin (FirebaseMessagingService): the app component hands it the
     * payload decrypter, the JSON mapper and the event bus.
     */
    constructor(context: Context, notificationCipher: () -> NotificationSecretStore, jsonMapper: Moshi, eventBus: PdlbEventBus) : this(context) {
        this.cipherFactory = notificationCipher
        this.jsonMapper = jsonMapper
        this.eventBus = eventBus
    }

    private var cipherFactory: (() -> NotificationSecretStore)? = null

    /**
     * Decrypts a push payload with the stored notification secrets; made on first use, as it
     * opens the encrypted preferences.
     */
    val notificationCipher: NotificationSecretStore by lazy {
        checkNotNull(cipherFactory) { "MessagingPlugin built without its notification cipher" }()
    }

    /** Maps a decrypted payload to its entity. */
    lateinit var jsonMapper: Moshi

    /** Where a refreshed push token is posted. */
    lateinit var eventBus: PdlbEventBus

    /** Whether the app is in the foreground; made on first use. */
    val appState: AppState by lazy { AppState() }

    fun notificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The channel of [NotificationChannelType.DEFAULT], used when a type has no channel and below Android O. */
    val defaultChannelId: String get() = NotificationChannelType.DEFAULT.toChannelConfig().id

    /**
     * One channel a type, registered with the notification manager on first use (Android O on;
     * below it no channel exists and the map is empty).
     */
    val notificationChannels: Map<NotificationChannelType, NotificationChannel> by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) emptyMap()
        else NotificationChannelType.entries.associateWith { type ->
            val config = type.toChannelConfig()
            NotificationChannel(config.id, context.getString(config.nameRes), config.importance).also {
                it.lockscreenVisibility = config.visibility
                notificationManager().createNotificationChannel(it)
            }
        }
    }

    /** The kinds of push notification, each with its own channel: messages, and everything else. */
    enum class NotificationChannelType {
        DEFAULT, MESSAGING;

        fun toChannelConfig(): ChannelConfig = when (this) {
            DEFAULT -> ChannelConfig("default", R.string.notification_channel_default, NotificationManager.IMPORTANCE_DEFAULT, NotificationCompat.PRIORITY_DEFAULT, NotificationCompat.VISIBILITY_PRIVATE)
            MESSAGING -> ChannelConfig("messaging", R.string.notification_channel_messaging, NotificationManager.IMPORTANCE_HIGH, NotificationCompat.PRIORITY_HIGH, NotificationCompat.VISIBILITY_PRIVATE)
        }
    }

    /**
     * A channel's settings: its [importance] (Android O on), and the [priority] and lock-screen
     * [visibility] that a notification of it takes below O.
     */
    class ChannelConfig(val id: String, val nameRes: Int, val importance: Int, val priority: Int, val visibility: Int)

    companion object {
        /** Logs a step of the push handling of [plugin]. */
        fun log(plugin: MessagingPlugin, message: String) {
            Timber.tag("MessagingPlugin").d(message)
        }
    }
}
