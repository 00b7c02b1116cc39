package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k8.RoomDatabase;
import k8.SharedSQLiteStatement;

import p8.SupportSQLiteDatabase;
import p8.SupportSQLiteStatement;

import qk.Unit;
import qk.t_2;

/**
 * Inserts one draft inside its own write transaction and returns Unit.
 */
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
        database2.a();
        database2.a();
        final SupportSQLiteDatabase writableDatabase = database2.e().getWritableDatabase();
        database2.e.c(writableDatabase);
        // With write-ahead logging, a non-exclusive transaction lets readers continue during the
        // write.
        if (writableDatabase.isWriteAheadLoggingEnabled()) {
            writableDatabase.beginTransactionNonExclusive();
        }
        else {
            writableDatabase.beginTransaction();
        }
        try {
            ((AppDatabase_Impl) insertionAdapter.a).a();
            // Reuse the shared statement when it is free, otherwise compile a new one
            final SupportSQLiteStatement statement;
            if (((AtomicBoolean) insertionAdapter.b).compareAndSet(false, true)) {
                statement = (SupportSQLiteStatement) ((t_2) insertionAdapter.c).getValue();
            }
            else {
                statement = insertionAdapter.c();
            }
            try {
                // msk and text are bound without a null check; only account may be null.
                statement.bindString(1, draft.mask);
                final String account = draft.account;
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
                // This runs in finally, so the statement reaches g even when binding or the insert
                // throws.
                insertionAdapter.g(statement);
            }
            // Reached only after the insert returns; an exception skips it and the transaction
            // stays unmarked.
            database2.e().getWritableDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database2.h();
        }
    }
}
