/*
 * Callable that saves one DraftEntity through the DAO's shared insert statement inside a write
 * transaction. It first asserts that it is off the main thread and syncs Room's invalidation
 * triggers on the writable database. It then opens a transaction, which is non-exclusive when
 * write-ahead logging is on. It binds the entity's mask, account and text to parameters 1 to 3 and
 * runs the insert. The statement is released before the transaction is marked successful, and the
 * transaction always ends in the finally block.
 */
package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class DraftInsertTask implements Callable {
    
    public final DraftDaoImpl database;

    
    public final DraftEntity draft;

    public DraftInsertTask(final DraftDaoImpl database2, final DraftEntity draft2) {
        this.database = database2;
        this.draft = draft2;
    }

    @Override
    public Object call() throws CloneNotSupportedException {
        final SharedSQLiteStatement insertionAdapter = this.database.insertionAdapter;
        final DraftDaoImpl database = this.database;
        final DraftEntity draft = this.draft;
        final RoomDatabase database2 = database.database;
        database2.assertNotMainThread();
        database2.assertNotMainThread();
        final SupportSQLiteDatabase writableDatabase = database2.getOpenHelper().getWritableDatabase();
        // The triggers are brought up to date before the write, so Room's invalidation tracker can
        // see this change to the draft table.
        database2.getInvalidationTracker().syncTriggers$room_runtime_release(writableDatabase);
        // Under write-ahead logging, a non-exclusive transaction lets readers go on while this
        // write runs.
        if (writableDatabase.isWriteAheadLoggingEnabled()) {
            writableDatabase.beginTransactionNonExclusive();
        }
        else {
            writableDatabase.beginTransaction();
        }
        try {
            // Reuse the shared statement when it is free, otherwise compile a new one
            final SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                statement.bindString(1, draft.mask);
                final String account = draft.account;
                // A null account is stored as SQL NULL. Mask and text are bound with no null
                // check.
                if (account == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, account);
                }
                statement.bindString(3, draft.text);
                statement.executeInsert();
            }
            finally {
                insertionAdapter.release(statement);
            }
            // This line runs only when executeInsert returned. If the insert throws,
            // endTransaction runs without the success mark and the insert is rolled back.
            database2.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database2.endTransaction();
        }
    }
}
