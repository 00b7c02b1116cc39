/*
 * Turns encrypted push messages into system notifications and forwards refreshed push tokens to
 * the app's event bus. A received message is decrypted for its environment, mapped to
 * PandaLabNotificationData and handed to showNotification. That method either cancels the
 * notification for a read item, or builds one when the app is in the background. The notification
 * id comes from buildNotificationTag, so messages with the same tag replace or extend one
 * notification. For message notifications it merges the new message into the active one, using a
 * timestamp-to-slug list stored in the notification extras.
 */
package fr.syvator.app.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.text.TextUtils
import android.util.TypedValue

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.messaging.RemoteMessage

import app.storage.AppEvent
import app.storage.Environment
import core.createFileUri
import core.openOutputStream

import dagger.hilt.android.AndroidEntryPoint

import errors.MappingException

import fr.syvator.app.R
import fr.syvator.app.domain.entities.PandaLabNotificationData
import fr.syvator.app.ui.NotificationActivity

import app.core.MessagingPlugin

import app.push.HiltPushService

import timber.log.Timber

import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

/**
 * Hilt-injected push service; every call into firebaseMessagingPlugin needs injection to have run
 * first, since the field is lateinit.
 */
@AndroidEntryPoint
class FirebaseMessagingService: HiltPushService() {
    /**
     * Supplies the decryption cipher, JSON mapper, event bus, app state, notification manager,
     * channels and context used by all handlers here.
     */
    @Inject lateinit var firebaseMessagingPlugin: MessagingPlugin

    /**
     * Any failure here is caught and logged, so a malformed or undecryptable message shows
     * nothing. Exceptions thrown later inside showNotification land in the same catch.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MessagingPlugin.log(firebaseMessagingPlugin, "onMessageReceived :: $remoteMessage")
        try {
            val data = remoteMessage.data
            // A message without "env" is treated as "production", and a value fromValue does not
            // recognise falls back to Environment.PROD.
            val environment = Environment.fromValue(data["env"] ?: "production") ?: Environment.PROD
            if (Debug.isDebuggerConnected()) Debug.waitForDebugger()
            MessagingPlugin.log(firebaseMessagingPlugin, "onMessageReceived :: data :: $data")
            // The payload arrives split into tag, iv and encrypted fields; each may be null if the
            // sender left it out, and the cipher receives them as they are.
            val plainData = firebaseMessagingPlugin.notificationCipher.decrypt(
                environment,
                data["tag"],
                data["iv"],
                data["encrypted"]
            )
            MessagingPlugin.log(firebaseMessagingPlugin, "onMessageReceived :: plainData :: $plainData")
            // A null mapping result becomes a MappingException, which the catch below logs, so no
            // notification is shown.
            val pandaLabNotificationData = firebaseMessagingPlugin.jsonMapper
                .adapter(PandaLabNotificationData::class.java)
                .fromJson(plainData)
                ?: throw MappingException("can't map PandaLabNotificationData")
            showNotification(environment, plainData, pandaLabNotificationData)
        } catch (e: Exception) {
            Timber.e(e, null)
        }
    }

    /**
     * The new token is published asynchronously as an AppEvent; a failure to emit is only logged.
     */
    override fun onNewToken(token: String) {
        try {
            MessagingPlugin.log(firebaseMessagingPlugin, "Refreshed token")
            firebaseMessagingPlugin.eventBus.emitAsync(AppEvent.RefreshFCMToken(token))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Static helpers, callable without a service instance.
     */
    companion object {
        /**
         * Returns null for a null or empty url, a date more than one hour in the past, a non-200
         * response or any exception. A null date always allows the download. Example: a date two
         * hours ago fails the check below and skips the network call.
         */
        fun downloadBitmap(url: String?, imageToken: String?, date: Date?): Bitmap? {
            val now = Date()
            val cal = Calendar.getInstance()
            cal.time = now
            // cal now holds the cutoff one hour before the current time.
            cal.add(Calendar.HOUR_OF_DAY, -1)

            // images older than one hour are not downloaded
            if (date == null || !date.before(cal.time)) {
                // The inner returns leave downloadBitmap directly, so the return after the block
                // is only reached when the url is null.
                url?.also { noNullUrl ->
                    if (noNullUrl.isNotEmpty()) {
                        try {
                            val con = URL(noNullUrl).openConnection() as HttpURLConnection
                            try {
                                // The image token is sent as a cookie only when present; without
                                // it the request goes out with no cookie.
                                if(!imageToken.isNullOrEmpty()) {
                                    con.setRequestProperty("Cookie", "cdnUrlAccess=$imageToken;")
                                }
                                con.doInput = true
                                con.connect()
                                if(con.responseCode == HttpURLConnection.HTTP_OK) {
                                    // The stream is closed by use; decodeStream can still yield
                                    // null if the body is not a decodable image.
                                    return con.inputStream.use { BitmapFactory.decodeStream(it) }
                                }
                                return null
                            } finally {
                                // Runs on every path out of the try, including the early returns
                                // and exceptions, so the connection is always released.
                                con.disconnect()
                            }
                        } catch (e: Exception) {
                            Timber.w(e, "PLFirebaseMessagingService :: getBitmapFromURL()")
                        }
                    }
                    return null
                }
            }

            return null
        }

        /**
         * The returned string's hashCode is used as the notification id and PendingIntent request
         * code, so equal tags share one notification. Example: type "messaging/chan", team "t1",
         * chan "c2" gives "messaging/chan.t1.c2".
         */
        fun buildNotificationTag(data: PandaLabNotificationData): String {
            // below Android M, a message notification with a known sender is tagged by its slug
            val useSlugTag = (!data.isMessageNotification() || data.payload != null) &&
                    !data.payload?.user.isNullOrEmpty() &&
                    !data.payload?.userName.isNullOrEmpty() &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M

            // The channel form needs all four chan and team fields; if any is empty the user form
            // is tried, then the slug forms.
            return if (!useSlugTag && data.isChanMessageNotification() &&
                !data.payload?.chan.isNullOrEmpty() &&
                !data.payload?.chanName.isNullOrEmpty() &&
                !data.payload?.team.isNullOrEmpty() &&
                !data.payload?.teamName.isNullOrEmpty()
            ) {
                "${data.type}.${data.payload?.team}.${data.payload?.chan}"
            }
            else if (!useSlugTag && data.isUserMessageNotification() &&
                !data.payload?.team.isNullOrEmpty() &&
                !data.payload?.teamName.isNullOrEmpty()
            ) {
                "${data.type}.${data.payload?.team}.${data.payload?.user}"
            } else if (TextUtils.isEmpty(data.slug)) {
                "${data.type}.random.${Random().nextInt(50) + 1}"
            } else {
                "${data.type}.${data.slug}"
            }
        }
    }

    /**
     * Builds a 108x108 avatar with up to two uppercase initials centred on a filled square.
     * Example: "jean paul dupont" gives "JPD", cut to "JP". Blank input yields an empty string, so
     * only the background is drawn.
     */
    fun createInitialsBitmap(lastname: String): Bitmap {
        val initials =  lastname
            .split(' ').asSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .mapNotNull {
                // first() cannot fail after the blank filter, so the catch only guards against
                // unexpected errors.
                try {
                    it.first().toString().uppercase()
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            }
            .joinToString(separator = "")
            .take(2)

        // 10sp converted to pixels with the current display density, so the text size depends on
        // the device.
        val text_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        val color_text = Color.WHITE
        val color_background = Color.parseColor("#008B97")

        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.textSize = text_size

        // Same 108x108 size as the avatar background built in showNotification.
        val bgRect = Rect(0, 0, 108, 108)

        val watermarkBitmap = Bitmap.createBitmap(bgRect.width(), bgRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(watermarkBitmap)

        mPaint.color = color_background
        canvas.drawRect(bgRect, mPaint)

        // TEXT size
        val txtRect = RectF(bgRect)
        // right and bottom temporarily hold the text width and line height, not coordinates.
        txtRect.right = mPaint.measureText(initials, 0, initials.length)
        txtRect.bottom = mPaint.descent() - mPaint.ascent()

        // Centres the text box: a 40px wide text gives left = (108 - 40) / 2 = 34.
        txtRect.left = (bgRect.width() - txtRect.right) / 2
        txtRect.top = (bgRect.height() - txtRect.bottom) / 2

        mPaint.color = color_text
        // ascent is negative, so top - ascent moves down to the baseline, keeping the glyphs
        // inside the centred box.
        canvas.drawText(initials, txtRect.left, txtRect.top - mPaint.ascent(), mPaint)

        return watermarkBitmap
    }

    /**
     * Read notifications cancel the existing one; otherwise a notification is built and posted
     * only while the app is in the background. Message notifications on M and above use
     * MessagingStyle and merge with the active one; all others get plain or big-picture content.
     */
    fun showNotification(environment: Environment, data: String, pandaLabNotificationData: PandaLabNotificationData) {
        MessagingPlugin.log(firebaseMessagingPlugin, "sendMessage(): data=$data")

        // Only an explicit true cancels; null or false falls through to display.
        if (pandaLabNotificationData.markAsRead == true) {
            val tag = FirebaseMessagingService.buildNotificationTag(pandaLabNotificationData)
            val bundle = Bundle().apply {
                putString("data", data)
            }
            // Uses the same tag hash as the notify call below, so the matching notification is
            // removed.
            firebaseMessagingPlugin.notificationManager().cancel(tag.hashCode())
        }
        else {
            // Check if app in foreground
            if (!firebaseMessagingPlugin.appState.lifecycle.isInForeground.value) {
                val tag = FirebaseMessagingService.buildNotificationTag(pandaLabNotificationData)
                val bundle = Bundle().apply {
                    putString("env", environment.toString())
                    putParcelable("notificationData", pandaLabNotificationData)
                }

                // FLAG_IMMUTABLE is only used from M upward. FLAG_UPDATE_CURRENT makes a repeated
                // tag refresh the extras of the existing PendingIntent.
                val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val notificationIntent =
                    Intent(this@FirebaseMessagingService, NotificationActivity::class.java).apply {
                        // The activity opens in a fresh task that replaces any existing one, and
                        // receives the environment and parsed data through the extras.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtras(bundle)
                    }
                // The tag hash as request code keeps PendingIntents for different tags apart.
                val pendingIntent = PendingIntent.getActivity(
                    this, tag.hashCode(),
                    notificationIntent,
                    pendingIntentFlags
                )

                // Only the two messaging types map to the messaging channel; every other type,
                // null included, uses the default channel.
                val notificationChannelType = when (pandaLabNotificationData.type) {
                    "messaging/chan",
                    "messaging/user" ->
                        MessagingPlugin.NotificationChannelType.MESSAGING
                        else ->
                            MessagingPlugin.NotificationChannelType.DEFAULT
                }

                // Channel priority and visibility are only read from O upward; below that the
                // fallbacks further down apply.
                val channelConfig: MessagingPlugin.ChannelConfig? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationChannelType.toChannelConfig()
                    } else {
                        null
                    }

                // A missing channel for the type, or a pre-O device, uses the plugin's default
                // channel id.
                val channelId: String =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        (firebaseMessagingPlugin.notificationChannels[notificationChannelType] as NotificationChannel?)
                            ?.id ?: firebaseMessagingPlugin.defaultChannelId
                    } else {
                        firebaseMessagingPlugin.defaultChannelId
                    }

                // Both downloads run on the calling thread before the notification is built;
                // either may be null.
                var bitmap = downloadBitmap(pandaLabNotificationData.avatarUrl, pandaLabNotificationData.imageToken, pandaLabNotificationData.date)
                val bitmapPreview = downloadBitmap(pandaLabNotificationData.previewUrl, pandaLabNotificationData.imageToken, pandaLabNotificationData.date)

                val builder = NotificationCompat.Builder(this@FirebaseMessagingService, channelId).apply {
                    setContentTitle(
                        if (pandaLabNotificationData.subtitle.isNullOrEmpty())
                            pandaLabNotificationData.title
                        else
                            "${pandaLabNotificationData.title} ${pandaLabNotificationData.subtitle}"
                    )
                    // The subtitle appears both in the title and as content info.
                    setContentInfo(pandaLabNotificationData.subtitle)
                    setContentText(pandaLabNotificationData.body)
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                    setSmallIcon(R.drawable.ic_pandalab)
                    // Fallback 0 is NotificationCompat.PRIORITY_DEFAULT and VISIBILITY_PRIVATE.
                    setPriority(channelConfig?.priority ?: 0)
                    setVisibility(channelConfig?.visibility ?: 0)

                    // The public version shows only the app label and a fixed text where the
                    // private content is hidden.
                    setPublicVersion(NotificationCompat.Builder(
                        this@FirebaseMessagingService,
                        channelId
                    ).apply {
                        setContentTitle(getString(applicationInfo.labelRes))
                        setContentText("Notification")
                        setSmallIcon(R.drawable.ic_pandalab)
                    }.build())

                }

                var notificationWithStyle: NotificationCompat.Style? = null

                // activeNotifications, used for the merge below, requires M, so older devices and
                // non-message notifications skip the messaging style entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pandaLabNotificationData.isMessageNotification()) {
                    val payload = pandaLabNotificationData.payload
                    val userId = payload?.user
                    var userName = payload?.userName

                    // Without a user id and user name the builder keeps plain content and the
                    // fallback path runs.
                    if (payload != null && userId != null && userName != null) {
                        // The device owner, required by MessagingStyle; no messages are attributed
                        // to it.
                        val userMe: Person = Person.Builder()
                            .setName("me")
                            .setIcon(null)
                            .setUri(null)
                            .setKey(null)
                            .setBot(false)
                            .setImportant(false)
                            .build()

                        // the avatar is centered on a 108x108 adaptive icon background
                        val icon = if (bitmap != null) {
                            // Image placement: a 72x72 scaled avatar drawn at offset 18 leaves
                            // 18px on each side (18 + 72 + 18 = 108).
                            val background: Bitmap = Bitmap.createBitmap(108, 108, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(background)

                            val resizedIcon  = Bitmap.createScaledBitmap(bitmap, 72, 72, false)
                            canvas.drawBitmap(resizedIcon, 18f, 18f, null)

                            background
                        } else {
                            // With no downloaded avatar the sender's initials are used instead.
                            createInitialsBitmap(userName)
                        }

                        val userMeIcon = IconCompat.createWithAdaptiveBitmap(icon)

                        // Get MessageStyle for "me"
                        val messagingStyleMe = NotificationCompat.MessagingStyle(userMe)

                        // The chan case titles the conversation "chanName (teamName)" as a group.
                        // The user case sets userName to "userName (teamName)", which also renames
                        // the sender Person below. Any other case leaves the style unused.
                        val hasConversationTitle =
                            if (pandaLabNotificationData.isChanMessageNotification() &&
                                !payload.chan.isNullOrEmpty() &&
                                !payload.chanName.isNullOrEmpty() &&
                                !payload.team.isNullOrEmpty() &&
                                !payload.teamName.isNullOrEmpty()
                            ) {
                                messagingStyleMe.setConversationTitle("${payload.chanName} (${payload.teamName})")
                                messagingStyleMe.setGroupConversation(true)
                                true
                            } else if (pandaLabNotificationData.isUserMessageNotification() &&
                                !payload.team.isNullOrEmpty() &&
                                !payload.teamName.isNullOrEmpty()
                            ) {
                                userName = "${payload.userName} (${payload.teamName})"
                                messagingStyleMe.setConversationTitle(userName)
                                messagingStyleMe.setGroupConversation(false)
                                true
                            } else {
                                false
                            }

                        if (hasConversationTitle) {
                            // Keyed by the user id, so the system can tell senders apart across
                            // messages.
                            val userComposer = Person.Builder()
                                .setName(userName)
                                .setIcon(userMeIcon)
                                .setUri(null)
                                .setKey(userId)
                                .setBot(false)
                                .setImportant(false)
                                .build()

                            // Do the message part of the conversation
                            val someMessage = NotificationCompat.MessagingStyle.Message(
                                pandaLabNotificationData.body,
                                Date().time,
                                userComposer
                            )

                            // A preview image is saved to a JPEG file so the message can point at
                            // it by uri.
                            if (bitmapPreview != null) {
                                var uri: Uri?

                                // si occorre salvare l'immagine nella cache
                                try {
                                    // Example: tag "messaging/chan.t1.c2" and slug "s9" give
                                    // "messaging_chan_t1_c2_s9.jpg".
                                    var fileName: String = "${tag}.${pandaLabNotificationData.slug}"
                                    fileName = "${fileName.replace(".", "_").replace("/","_")}.jpg"

                                    uri = createFileUri(firebaseMessagingPlugin.context, fileName)
                                    // A missing uri or stream raises an exception, caught below,
                                    // which leaves uri null.
                                    if (uri == null) throw IOException("can't create file ($fileName)")

                                    val image = openOutputStream(firebaseMessagingPlugin.context, uri) ?: throw FileNotFoundException("Can't create outputStream from uri")
                                    bitmapPreview.compress(Bitmap.CompressFormat.JPEG, 100, image)
                                    image.flush()
                                    image.close()
                                } catch (e: Exception) {
                                    Timber.w(e, "PLFirebaseMessagingService :: bitmapToURI()")
                                    uri = null
                                }

                                // Attached with the "image/" mime type; uri is null when saving
                                // failed.
                                someMessage.setData("image/", uri)
                            }

                            val notificationId = tag.hashCode()
                            // Finds the currently shown notification with the same id, whose
                            // messages are merged with the new one.
                            val oldNotification: Notification? = firebaseMessagingPlugin.notificationManager()
                                .activeNotifications
                                .firstOrNull { it.id == notificationId }
                                ?.notification

                            // message timestamps mapped to their slug, kept in the notification extras
                            var oldMessageMapIds: MutableMap<Long, String> = HashMap()
                            var oldMessagingStyle: NotificationCompat.MessagingStyle? = null
                            if (oldNotification != null) {
                                oldMessagingStyle = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(oldNotification)
                                val messageMapIds = HashMap<Long, String>()
                                // Entries are "timestamp.slug" split at the first dot only, so
                                // slugs keep their own dots: "1700000000000.a.b" gives
                                // 1700000000000 and "a.b". Entries without a dot are skipped; a
                                // non-numeric timestamp throws and aborts the notification.
                                oldNotification.extras.getStringArrayList("messages-ids")?.forEach { messageMapId ->
                                    val parts = Regex("[.]").split(messageMapId, 2)
                                    if (parts.size == 2) {
                                        messageMapIds[parts[0].toLong()] = parts[1]
                                    }
                                }
                                oldMessageMapIds = messageMapIds.toMutableMap()
                            }

                            val slug = pandaLabNotificationData.slug ?: ""
                            val timestamp = someMessage.timestamp

                            // Add messages to the MessageStyle of "me"
                            if (oldMessagingStyle != null) {
                                // Used only when an existing entry with this slug has an image and
                                // the new one has none.
                                val isDeletedMessage = pandaLabNotificationData.isDeletedMessage
                                val messages = ArrayList<NotificationCompat.MessagingStyle.Message>()
                                val newMessageMapIds = HashMap<Long, String>(oldMessageMapIds)
                                val isNewMessage = AtomicBoolean(true)

                                // Rebuilds the message list in its old order, updating any message
                                // whose stored slug matches the incoming one.
                                for (oldMessage in oldMessagingStyle.messages) {
                                    if (oldMessageMapIds[oldMessage.timestamp] == slug) {
                                        // same message: keep the old one if it had an image, else replace it
                                        isNewMessage.set(false)
                                        if (oldMessage.dataUri != null && someMessage.dataUri == null && isDeletedMessage!! == false) {
                                            messages.add(oldMessage)
                                        } else {
                                            // The replacement keeps the old timestamp, so the
                                            // message stays in place and its map entry remains
                                            // valid.
                                            val updatedMessage = NotificationCompat.MessagingStyle.Message(
                                                someMessage.text,
                                                oldMessage.timestamp,
                                                someMessage.person
                                            )
                                            val dataUri = someMessage.dataUri
                                            if (dataUri != null) {
                                                val dataMimeType = someMessage.dataMimeType
                                                if (dataMimeType != null) {
                                                    updatedMessage.setData(dataMimeType, dataUri)
                                                }
                                            }
                                            messages.add(updatedMessage)
                                        }
                                    } else {
                                        messages.add(oldMessage)
                                    }
                                }

                                // Only an unmatched slug appends the message and records its
                                // timestamp.
                                if (isNewMessage.get()) {
                                    messages.add(someMessage)
                                    newMessageMapIds[timestamp] = slug
                                }
                                val isNew = isNewMessage.get()

                                for (message in messages) {
                                    messagingStyleMe.addMessage(message)
                                }
                                oldMessageMapIds = newMessageMapIds.toMutableMap()

                                // An update to a shown message refreshes the notification without
                                // alerting again.
                                if (!isNew) {
                                    builder.setOnlyAlertOnce(true)
                                }
                            } else {
                                // With nothing active the conversation starts with just this
                                // message.
                                messagingStyleMe.addMessage(someMessage)
                                oldMessageMapIds[timestamp] = slug
                            }

                            builder.setCategory("msg")

                            // The merged map is written back to extras so the next message for
                            // this tag can find its entries.
                            val messagesIds = ArrayList<String>()
                            for ((messageTimestamp, messageSlug) in oldMessageMapIds) {
                                messagesIds.add("$messageTimestamp.$messageSlug")
                            }
                            builder.addExtras(Bundle().apply {
                                putStringArrayList("messages-ids", messagesIds)
                            })

                            notificationWithStyle = messagingStyleMe
                        }
                    }
                }

                // setBuilder returns Unit, so run executes only when no messaging style was built.
                notificationWithStyle?.setBuilder(builder)
                    ?: run {
                        // Message notifications without an avatar still get an initials icon when
                        // the sender name is known.
                        if (bitmap == null && pandaLabNotificationData.isMessageNotification() && pandaLabNotificationData.payload != null && pandaLabNotificationData.payload.userName != null) {
                            bitmap = createInitialsBitmap(pandaLabNotificationData.payload.userName)
                        }

                        if (pandaLabNotificationData.isMessageNotification()) {
                            builder.setCategory("msg")
                        }

                        // User messages show the subtitle in parentheses, replacing the title set
                        // earlier.
                        if (pandaLabNotificationData.isUserMessageNotification()) {
                            builder.setContentTitle(
                                if (pandaLabNotificationData.subtitle.isNullOrEmpty()) pandaLabNotificationData.title
                                else "${pandaLabNotificationData.title} (${pandaLabNotificationData.subtitle})"
                            )
                        }

                        // The avatar is preferred as large icon; the preview is used only when
                        // there is no avatar.
                        if (bitmap != null) {
                            builder.setLargeIcon(bitmap)
                        } else if (bitmapPreview != null) {
                            builder.setLargeIcon(bitmapPreview)
                        }

                    // With a preview, the big picture shows it and the large icon falls back to
                    // the preview when there is no avatar.
                    bitmapPreview?.also { bigIcon ->
                        try { TimeUnit.MILLISECONDS.sleep(256) } catch(e: InterruptedException) {}
                        val bigPicStyle = NotificationCompat.BigPictureStyle()
                            .bigPicture(bigIcon)
                            .bigLargeIcon(bitmap ?: bigIcon)
                        builder.setStyle(bigPicStyle)
                    }

                        // On this path repeated posts under the same tag update silently.
                        builder.setOnlyAlertOnce(true)
                    }

                val notification = builder.build()

                MessagingPlugin.log(firebaseMessagingPlugin, "show notification: $notification")
                // Same id as used for cancel, so a later read event removes this notification.
                val notificationId = tag.hashCode()
                // A failure to post is only logged.
                try {
                    firebaseMessagingPlugin.notificationManager().notify(notificationId, notification)
                } catch (ex: Exception) {
                    Timber.e(ex, "addNotification($notificationId) ::")
                }
            } else {
                // Foreground messages are dropped here, not queued.
                MessagingPlugin.log(firebaseMessagingPlugin, "sendMessage(): app in foreground, ignored")
            }
        }
    }
}
