/*
 * Reads the manifest through Robolectric's package manager. It checks that MainActivity is the
 * only launcher activity. It also checks that the FileProvider behind FileCacheManager.AUTHORITY
 * covers FileCacheManager's files folder in the cache, so a content URI built for such a file
 * resolves back to its name.
 */
package fr.syvator.app

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.storage.FileCacheManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's launcher and FileProvider serve what the code expects of them. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun launcherIsMainActivity() {
        // setPackage limits the query to this app, and comparing against a one-name list fails on
        // zero or several launchers.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(launcher, 0)
        assertEquals(listOf("fr.syvator.app.ui.MainActivity"), found.map { it.activityInfo.name })
    }

    @Test
    fun fileProviderServesTheFileCacheUnderItsAuthority() {
        val file = File(File(context.cacheDir, FileCacheManager.CacheType.FILES.folderName).apply { mkdirs() }, "photo.jpg")
        file.writeText("x")
        // getUriForFile throws IllegalArgumentException when no path in the provider's
        // configuration covers the file.
        val uri = FileProvider.getUriForFile(context, FileCacheManager.AUTHORITY, file)
        val info = FileCacheManager(context).getFileInfo(uri)
        assertNotNull(info)
        assertEquals("photo.jpg", info!!.name)
    }
}
