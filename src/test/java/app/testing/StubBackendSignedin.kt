package app.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import app.storage.Environment
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A local backend for the signed-in start: the balancer and the teams' hosts in one HTTPS server on
 * 127.0.0.1 (a team's API is https://{host}/{team}/api/, so its host is [teamHost]). Its certificate
 * is made for 127.0.0.1 by the JDK's keytool and trusted for the run through javax.net.ssl.trustStore.
 * [answer] gets each call as "METHOD /path" and gives the status and JSON; [calls] keeps each call.
 */
class StubBackendSignedin(private val answer: (call: String) -> Pair<Int, String>) {

    val calls = CopyOnWriteArrayList<String>()
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val trust = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
    private val saved = trust.associateWith { System.getProperty(it) }

    val teamHost get() = "127.0.0.1:${server.address.port}"

    fun start(): StubBackendSignedin {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) })
        server.createContext("/") { exchange ->
            val call = "${exchange.requestMethod} ${exchange.requestURI.path}"
            calls += call
            val (status, json) = answer(call)
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(trust[0], keyStore.path)
        System.setProperty(trust[1], String(PASSWORD))
        System.setProperty(trust[2], "PKCS12")
        Environment.baseUrlOverride = "https://$teamHost/"
        FakeAndroidKeyStore.install()
        app.di2.AppComponent2.plainDatabase = true
        installManifestProviders()
        return this
    }

    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    /** The auth sync's answer: a signed-in account (no PIN, location refused) with [teams] (slugs). */
    fun syncJson(vararg teams: String) = """{"account":{"slug":"acc1","lastname":"Doe","firstname":"Jane","gender":null,
        |"trustedEmails":[],"pendingEmails":[],"trustedPhones":[],"pendingPhones":[],"speciality":null,
        |"preferences":{"simple":[]},"pinCode":null,"invitations":null,"teams":[${teams.joinToString(",") { teamJson(it) }}],
        |"disabledTeams":null,"associatedSSOProviders":[],"autolockTimeout":null,"location":{"city":null,"hasRefused":true,
        |"postalCode":null,"type":null,"canShowModal":false,"canEditLocation":false},"token":null,"organizations":null},
        |"announcements":[],"certifications":{"teams":[]},"externalAuth":null,"ssoProviders":[],"lockedSessions":[],
        |"wsUrl":""}""".trimMargin()

    private fun teamJson(team: String) =
        """{"name":"Team $team","host":"$teamHost","public":false,"slug":"$team","hasRight":true,"userSlug":"me"}"""

    companion object {
        /**
         * Creates the content providers that the manifest declares (FirebaseInitProvider among them), by
         * init order, as Android does when the app's process starts; Robolectric creates none. A
         * FirebaseApp of an earlier test in this JVM is let go first, as a new process has none.
         */
        fun installManifestProviders() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            FirebaseApp.clearInstancesForTest()
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .sortedByDescending { it.initOrder }
                .forEach { info ->
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
                }
        }

        private val PASSWORD = "stubpass".toCharArray()

        /** A key pair and self-signed certificate for 127.0.0.1, made once a run. */
        private val keyStore: File by lazy {
            val file = File.createTempFile("stub-signedin", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", String(PASSWORD), "-keypass", String(PASSWORD))
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0) { output }
            file
        }

        /**
         * A team's session as GET {team}/api/auth/ gives it: the member "me" (right "member") and [users] (JSON, see
         * [userJson]), no chans, an empty config.
         */
        fun sessionJson(vararg users: String) = """{"session":{"my":"me","invitationProfiles":null,
            |"users":[${(listOf(userJson("me", ""","rights":["member"]""")) + users).joinToString(",")}],"chans":[],"unreads":{"chans":{},"users":{}},
            |"notification":{"general":null,"users":{},"chans":{}},"config":{"limitFileSizeMb":10,"timeZone":null,
            |"services":[],"chanModules":[],"chanOptions":{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],
            |"defaultType":"public","admin":{"defaultOnlyAdminCanSendMessages":{},"canCreate":[],"defaultType":"public"}},
            |"cdnToken":"cdn","public":false,"patientDocumentTypes":[],"partner":null,"medicalAdviceSpecialities":null,
            |"surveyTemplates":null,"patientSurveyModules":null,"patientSurveyTemplates":null,"mineDexProtocol":null,
            |"exchangeTypes":null,"medicalEncyclopediaToken":null,"visioFeatures":null},"prescription":null,
            |"contacts":null,"userMedicalShare":{}}}""".trimMargin()

        /** A team member as the server sends it; [extra] JSON members are added to the required ones. */
        fun userJson(slug: String, extra: String = "") =
            """{"slug":"$slug","nickname":"$slug","lastname":"L$slug","firstname":"F$slug","profession":"medecin",
                |"status":"10-active"$extra}""".trimMargin()

        /** Starts the manifest's launcher activity and waits until the signed-in start opens the team's chat. */
        fun launchSignedIn(): MainActivity {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            waitUntil("the team's chat") { activity.navController.currentDestination?.id == R.id.chat_fragment }
            return activity
        }

        /** Runs the main looper (frames included) until [done], 20 s at most. */
        fun waitUntil(what: String, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }
    }
}
