/*
 * Checks the environment stored by SharedPreferencesHelper, the name lookups of Environment, and
 * FileCacheManager's saved index and per-account deletion, all with Robolectric's application
 * context. Each helper or manager is created a second time to show that its state survives through
 * storage rather than through the instance.
 */
package app.storage

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the environment switch and the file cache rest on. */
@RunWith(RobolectricTestRunner::class)
class StorageRulesTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun environmentIsProdUntilSetThenPersists() {
        val first = SharedPreferencesHelper(context)
        // A new preferences store holds no environment yet, so PROD is the default.
        assertEquals(Environment.PROD, first.getEnvironment())
        first.setEnvironment(Environment.STAGING)
        // A new helper reads what the previous one stored.
        assertEquals(Environment.STAGING, SharedPreferencesHelper(context).environment)
    }

    @Test
    fun environmentNamesFromIntentsAndPushes() {
        // fromName maps names such as "development" and "TESTING"; fromValue maps "production" and
        // returns null for an unknown value.
        assertEquals(Environment.DEV, Environment.fromName("development"))
        assertEquals(Environment.TESTING, Environment.fromName("TESTING"))
        assertEquals(Environment.PROD, Environment.fromValue("production"))
        assertNull(Environment.fromValue("nowhere"))
    }

    @Test
    fun deletingAnAccountsFilesKeepsTheOthers() {
        val manager = FileCacheManager(context)
        // The test writes straight into cacheDir/files after initializeCleanCache, so that folder
        // must exist by then.
        manager.initializeCleanCache()
        val folder = File(context.cacheDir, "files")
        File(folder, "a.jpg").writeText("a")
        File(folder, "b.jpg").writeText("b")
        manager.cacheFiles += FileCacheManager.CacheFile("a.jpg", "alice")
        manager.cacheFiles += FileCacheManager.CacheFile("b.jpg", "bob")
        // The deletion below runs on a second manager that knows the files only through this saved
        // index.
        manager.saveIndex()

        val reloaded = FileCacheManager(context).apply { loadIndex() }
        reloaded.deleteAccountFiles("alice")

        assertFalse(File(folder, "a.jpg").exists())
        assertTrue(File(folder, "b.jpg").exists())
        assertEquals(listOf("bob"), reloaded.cacheFiles.map { it.accountSlug })
        // A content URI with FileCacheManager.AUTHORITY and a files/<name> path resolves to the
        // cached file, whose size for b.jpg is one byte; any other authority gives null.
        val uri = Uri.parse("content://${FileCacheManager.AUTHORITY}/files/b.jpg")
        assertEquals(1L, reloaded.getFileInfo(uri)?.size)
        assertNull(reloaded.getFileInfo(Uri.parse("content://elsewhere/files/b.jpg")))
    }
}
