package stubs.backend

import java.io.File

/**
 * Stand-in for the app's backend (the real server can't be had here): a small working replacement
 * on 127.0.0.1 with real in-memory behaviour, seeded from stubs/backend/seed.json. [ENDPOINTS]
 * lists the endpoint files; each adds its routes to the one [Router]. [baseUrl] is what the app's
 * setting (Environment.baseUrlOverride, -Dsyvator.baseUrl) takes, [trustStore] what it must trust
 * (javax.net.ssl.trustStore, PKCS12, password [Server.TRUST_PASSWORD]).
 */
class Backend(port: Int = System.getProperty("syvator.backend.port", "0").toInt(), seed: File? = null) : AutoCloseable {

    val state = if (seed == null) State.fromSeed() else State.fromSeed(seed)
    val sockets = Sockets(state)
    val router = Router(state, sockets).apply { ENDPOINTS.forEach { it() } }
    private val server = Server(router, sockets, port)

    val baseUrl: String get() = "https://${server.host}/"
    val trustStore: File get() = server.trustStore

    fun start(): Backend {
        state.host = server.host
        server.start()
        return this
    }

    override fun close() = server.close()

    companion object {
        /** The endpoint files, each a Router extension that adds its routes. */
        val ENDPOINTS: List<Router.() -> Unit> = listOf(Router::accountEndpoints, Router::teamEndpoints,
            Router::chanEndpoints, Router::messageEndpoints, Router::moduleEndpoints, Router::notificationEndpoints,
            Router::peopleEndpoints, Router::sharedFilesEndpoints, Router::entityEndpoints, Router::exchangeEndpoints,
            Router::patientEndpoints, Router::surveyEndpoints, Router::prescriptionEndpoints, Router::referenceEndpoints, Router::conferenceEndpoints,
            Router::prescriptionFormPage)
    }
}

/**
 * The backend command: serves on 127.0.0.1 (port -Dsyvator.backend.port, 8443 unless given) until
 * stopped, and writes the certificate to trust to target/stand-in-backend.p12.
 */
fun main() {
    val backend = Backend(System.getProperty("syvator.backend.port", "8443").toInt()).start()
    val trust = File("target/stand-in-backend.p12").absoluteFile
    trust.parentFile.mkdirs()
    backend.trustStore.copyTo(trust, overwrite = true)
    println("stand-in backend: ${backend.baseUrl} (accounts: ${backend.state.accounts.keys.joinToString()})")
    println("start the app against it: mvn -B -o test -Dtest=StartApp -Dsyvator.baseUrl=${backend.baseUrl} " +
        "-Djavax.net.ssl.trustStore=$trust -Djavax.net.ssl.trustStorePassword=${Server.TRUST_PASSWORD} -Djavax.net.ssl.trustStoreType=PKCS12")
    Thread.currentThread().join()
}
