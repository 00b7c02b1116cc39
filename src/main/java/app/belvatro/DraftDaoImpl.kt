package app.belvatro

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import fr.syvator.app.db.AppDatabase_Impl
import java.util.concurrent.Callable

/** DraftDao over the draft table of [database], as Room builds its DAOs. */
class DraftDaoImpl(@JvmField val database: AppDatabase_Impl) : DraftDao {
    /** DELETE FROM draft, with nothing to bind. */
    @JvmField
    val deletionAdapter: SharedSQLiteStatement = DraftDeleteAllStatement(database)

    /** INSERT OR REPLACE of one draft, read by [DraftInsertTask]. */
    @JvmField
    val insertionAdapter: SharedSQLiteStatement = DraftInsertStatement(database)

    /** DELETE of the draft of one msk. */
    private val deleteByMskAdapter: SharedSQLiteStatement = DraftDeleteByMskStatement(database)

    /** Runs off the main thread inside a write transaction. */
    override suspend fun clearAll() {
        CoroutinesRoom.execute(database, true, DraftDeleteTask(this))
    }

    override suspend fun insert(draft: DraftEntity) {
        CoroutinesRoom.execute(database, true, DraftInsertTask(this, draft))
    }

    override suspend fun deleteByMsk(msk: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteByMskAdapter.acquire()
            try {
                statement.bindString(1, msk)
                database.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                deleteByMskAdapter.release(statement)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getDrafts(account: String): List<DraftEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM draft WHERE account = ?", 1)
        query.bindString(1, account)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), DraftSelectTask(this, query)) as List<DraftEntity>
    }
}
