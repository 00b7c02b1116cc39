/*
 * Provides an in-memory JCA provider registered under the name "AndroidKeyStore", whose KeyStore
 * and AES KeyGenerator services share one synchronized map from alias to key. A generator set up
 * with a KeyGenParameterSpec remembers that spec's alias and puts each key it makes into the map,
 * so a later KeyStore lookup of the same alias returns that same key. Calling install again has no
 * effect once a provider of that name is registered.
 */
package app.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore": this installs an in-memory one (AES keys only), so code that
 * builds EncryptedSharedPreferences (MasterKey) runs under test.
 */
object FakeAndroidKeyStore {
    /**
     * The map belongs to the object rather than to a Store instance, so every KeyStore and every
     * generator created in this JVM reads and writes the same keys.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    fun install() {
        // StandInBackend.start calls this for each test, so every call after the first returns
        // here and adds no second provider.
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "in-memory test key store") {
            init {
                // The JCA looks up "KeyStore.AndroidKeyStore" and "KeyGenerator.AES" here and
                // builds the named classes by reflection, so Store and AesGenerator must be public
                // with no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation date is stored, so each call returns the current time.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The enumeration walks a copy of the aliases, so later puts and removes do not change it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * KeyStore refuses every call until load has run, so load and store accept anything and do
         * nothing; the keys live only in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256
        /**
         * The JDK's SunJCE AES generator makes the actual key bytes.
         */
        private val delegate: KeyGenerator = KeyGenerator.getInstance("AES", "SunJCE")

        override fun engineInit(random: SecureRandom?) = delegate.init(size)
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted; any other spec type throws
            // ClassCastException.
            val spec = params as android.security.keystore.KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A key size of 0 or less falls back to 256, while 128 stays 128.
            size = if (spec.keySize > 0) spec.keySize else 256
            delegate.init(size)
        }
        /**
         * This overload leaves the alias as it is, so its keys are stored only if an earlier spec
         * init set one.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize; delegate.init(keysize) }
        /**
         * Without an alias the key is still returned, but it is not put into the map.
         */
        override fun engineGenerateKey(): SecretKey = delegate.generateKey().also { key -> alias?.let { keys[it] = key } }
    }
}
