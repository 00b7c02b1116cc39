/*
 * Builds an in-memory Room AppDatabase and inserts two drafts by raw SQL. It checks that
 * DraftDao.clearAll leaves the draft table empty. allowMainThreadQueries is needed because the
 * test calls Room from Robolectric's main thread, where Room otherwise throws.
 */
package fr.syvator.app.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun clearAllDeletesTheDraftsOfEveryAccount() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO draft (msk, account, text) VALUES (?, ?, ?)", arrayOf("m1", "a", "hello"))
        // A row with a null account shows that clearAll is not limited to rows tied to an account.
        sql.execSQL("INSERT INTO draft (msk, account, text) VALUES (?, ?, ?)", arrayOf("m2", null, "hi"))

        db.draftDao().clearAll()

        sql.query("SELECT COUNT(*) FROM draft").use { c ->
            c.moveToFirst()
            assertEquals(0, c.getInt(0))
        }
        db.close()
    }
}
