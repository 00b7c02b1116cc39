package app.belvatro

import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import fr.syvator.app.db.AppDatabase_Impl

/** DraftDao over the draft table of [database], as Room builds its DAOs. */
class DraftDaoImpl(@JvmField val database: AppDatabase_Impl) : DraftDao {
    /** DELETE FROM draft, with nothing to bind. */
    @JvmField
    val deletionAdapter: SharedSQLiteStatement = DraftDeleteAllStatement(database)

    /** Runs off the main thread inside a write transaction. */
    override suspend fun clearAll() {
        CoroutinesRoom.execute(database, true, DraftDeleteTask(this))
    }
}
