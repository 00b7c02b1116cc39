/*
 * Provides the single Room AppDatabase, opened through SQLCipher with a passphrase held in
 * SecretPreferences. On first run no passphrase is stored, so a random one is generated and saved
 * under "draft_passphrase"; later runs read that same value back.
 */
package app.di

import android.content.Context
import app.crypto.RandomKeys
import androidx.room.Room
import constants.MessageConstants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import fr.syvator.app.db.AppDatabase
import javax.inject.Singleton
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import app.crypto.SecretPreferences

@Module
@InstallIn(SingletonComponent::class)
public object DatabaseModule {
    @Provides
    @Singleton
    public fun createDatabase(
        @ApplicationContext context: Context,
        secretPreferences: SecretPreferences
    ): AppDatabase {
        // The database passphrase is generated once and kept in the secret preferences
        val dbKey = secretPreferences.preferences.getString("draft_passphrase", null) ?: run {
            // Runs only when no stored passphrase exists; the result is a random string of length
            // 32.
            val key = RandomKeys.randomString(MessageConstants.Q32, 32)
            // When generation yields null, any stored entry under the key is cleared rather than
            // written.
            if (key == null) {
                secretPreferences.preferences.edit().remove("draft_passphrase").apply()
            } else {
                // Persisting the key lets later launches open the same encrypted file, which a
                // fresh random key could not decrypt.
                secretPreferences.putString("draft_passphrase", key)
            }
            key
        }

        // The SupportFactory makes Room open "app_db" through SQLCipher, keyed with the passphrase
        // converted to bytes.
        return Room
            .databaseBuilder(
                context = context,
                klass = AppDatabase::class.java,
                name = "app_db"
            )
            .openHelperFactory(
                SupportFactory(dbKey.toCharArray().let { SQLiteDatabase.getBytes(it) })
            )
            .build()
    }
}
