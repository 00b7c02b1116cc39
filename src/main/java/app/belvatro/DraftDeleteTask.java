package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k8.RoomDatabase;
import k8.SharedSQLiteStatement;

import p8.SupportSQLiteDatabase;
import p8.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.Lazy;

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
        ((AppDatabase_Impl) deletionAdapter.a).a();
        // Reuse the shared statement when it is free, otherwise compile a new one
        final SupportSQLiteStatement statement;
        // The statement is claimed before the transaction begins, so its release in the outer
        // finally also covers a failure to begin.
        if (((AtomicBoolean) deletionAdapter.b).compareAndSet(false, true)) {
            statement = (SupportSQLiteStatement) ((Lazy) deletionAdapter.c).getValue();
        }
        else {
            statement = deletionAdapter.c();
        }
        try {
            database2.a();
            database2.a();
            final SupportSQLiteDatabase writableDatabase = database2.e().getWritableDatabase();
            database2.e.c(writableDatabase);
            if (writableDatabase.isWriteAheadLoggingEnabled()) {
                writableDatabase.beginTransactionNonExclusive();
            }
            else {
                writableDatabase.beginTransaction();
            }
            try {
                statement.executeUpdateDelete();
                // Skipped when the delete throws, leaving the transaction unmarked.
                database2.e().getWritableDatabase().setTransactionSuccessful();
                return Unit.INSTANCE;
            }
            finally {
                database2.h();
            }
        }
        finally {
            deletionAdapter.g(statement);
        }
    }
}
