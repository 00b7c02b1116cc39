package fr.syvator.app.services

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Notification
import android.app.NotificationManager
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.AppEvent
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.testing.StandInBackend
import com.google.firebase.messaging.RemoteMessage
import fr.syvator.app.PandaLabApp
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The push service, built as Android builds it (its Hilt base injects it from the app's component): an encrypted
 * payload, opened with the stored notification secret, becomes a notification.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
    private val nm = app.getSystemService(NotificationManager::class.java)!!
    private val posted get() = shadowOf(nm)
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val chanId = "messaging/chan.t1.c1".hashCode()
    private lateinit var service: FirebaseMessagingService

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        service.firebaseMessagingPlugin.notificationCipher.saveSecretCollection(Hex.toHexString(key), Environment.PROD)
        inForeground(false)
    }

    private fun inForeground(foreground: Boolean) {
        val info = RunningAppProcessInfo(app.packageName, Process.myPid(), null)
        info.importance = if (foreground) RunningAppProcessInfo.IMPORTANCE_FOREGROUND else RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    /** Sends [json] as the backend does: AES-GCM under [secret], body, iv and tag in hex. */
    private fun push(json: String, secret: ByteArray = key) {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret, "AES"), GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(json.toByteArray())
        // messages are told apart by their time in milliseconds
        val now = System.currentTimeMillis()
        while (System.currentTimeMillis() == now) Thread.yield()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.test").setData(mapOf(
            "iv" to Hex.toHexString(iv),
            "encrypted" to Hex.toHexString(sealed, 0, sealed.size - 16),
            "tag" to Hex.toHexString(sealed, sealed.size - 16, 16),
        )).build())
    }

    private fun chanMessage(slug: String, body: String, extra: String = "") =
        """{"type":"messaging/chan","slug":"$slug","title":"Ann Lee","body":"$body"$extra,"payload":{"team":"t1",
          |"teamName":"Team","chan":"c1","chanName":"general","user":"u1","userName":"Ann Lee"}}""".trimMargin()

    private fun texts(n: Notification) =
        NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)!!.messages.map { it.text.toString() }

    /** A chan message is shown as its conversation on the messaging channel; any other kind on the default one. */
    @Test
    fun aPushedMessageIsShownOnItsChannel() {
        push(chanMessage("m1", "hello"))
        val shown = posted.getNotification(chanId)
        assertEquals("messaging", shown.channelId)
        assertNotNull(nm.getNotificationChannel("messaging"))
        assertEquals("general (Team)", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(shown)!!.conversationTitle)
        assertEquals(listOf("hello"), texts(shown))

        push("""{"type":"team/invite","slug":"n1","title":"Invite","body":"join us"}""")
        val other = posted.getNotification("team/invite.n1".hashCode())
        assertEquals("default", other.channelId)
        assertEquals("Invite", other.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /**
     * Nothing shows while the app is in the foreground, nor for a payload no stored secret opens. A conversation's
     * notification gathers its messages: a new slug is added, the same slug replaces its text without sounding
     * again, and a read mark removes the notification.
     */
    @Test
    fun aConversationGathersItsMessagesUntilRead() {
        inForeground(true)
        push(chanMessage("m1", "hello"))
        inForeground(false)
        push(chanMessage("m1", "hello"), ByteArray(32))
        assertEquals(0, posted.size())

        push(chanMessage("m1", "hello"))
        push(chanMessage("m2", "second"))
        assertEquals(0, posted.getNotification(chanId).flags and Notification.FLAG_ONLY_ALERT_ONCE)
        push(chanMessage("m1", "hello again"))
        val shown = posted.getNotification(chanId)
        assertEquals(listOf("hello again", "second"), texts(shown))
        assertTrue(shown.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        assertEquals(1, posted.size())

        push(chanMessage("m1", "", ""","markAsRead":true"""))
        assertEquals(0, posted.size())
    }

    /**
     * The push token's upload after sign-in (BalancerRepository.uploadFcmToken, as SessionRepository calls it) sends
     * the token to the stand-in backend ("ann" signed in), and the secret it answers opens the pushes that follow.
     */
    @Test
    fun theUploadedTokensSecretOpensTheNextPush() {
        val backend = StandInBackend.start()
        try {
            val session = StandInBackend.signIn(backend, "ann")
            val repository = (app.generatedComponent() as AppComponent2).balancerRepository.get()
            runBlocking { repository.uploadFcmToken("token-1") }
            assertEquals("token-1", session.fcmKey)
            push(chanMessage("m1", "hello"), Hex.decode(session.fcmSecret!!))
            assertEquals(listOf("hello"), texts(posted.getNotification(chanId)))
        } finally {
            StandInBackend.stop(backend)
        }
    }

    /** A refreshed push token goes out on the app's event bus. */
    @Test
    fun aNewTokenIsPostedOnTheEventBus() = runBlocking {
        val bus = (app.generatedComponent() as AppComponent2).eventBus.get()
        val event = withTimeout(5000) {
            bus.eventState.onSubscription { service.onNewToken("token-2") }.first { it is AppEvent.RefreshFCMToken }
        }
        assertEquals(AppEvent.RefreshFCMToken("token-2"), event)
    }
}
