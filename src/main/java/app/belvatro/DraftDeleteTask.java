package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Runs the deletion adapter's statement in a write transaction; nothing is bound, so that
 * statement must take no parameters.
 */
public final class DraftDeleteTask implements Callable {
    
    public final DraftDaoImpl database;

    public DraftDeleteTask(final DraftDaoImpl database) {
        this.database = database;
    }

    @Override
    public Object call() throws CloneNotSupportedException {
        final SharedSQLiteStatement deletionAdapter = this.database.deletionAdapter;
        final DraftDaoImpl database = this.database;
        final RoomDatabase database2 = database.database;
        // Reuse the shared statement when it is free, otherwise compile a new one. The statement
        // is claimed before the transaction begins, so its release in the outer finally also
        // covers a failure to begin.
        final SupportSQLiteStatement statement = deletionAdapter.acquire();
        try {
            database2.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Skipped when the delete throws, leaving the transaction unmarked.
                database2.setTransactionSuccessful();
                return Unit.INSTANCE;
            }
            finally {
                database2.endTransaction();
            }
        }
        finally {
            deletionAdapter.release(statement);
        }
    }
}
