/*
 * Room shared statement that deletes the draft rows whose msk column equals the one bound
 * parameter. The compiled statement is reused across calls.
 */
package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteByMskStatement extends SharedSQLiteStatement {
    public DraftDeleteByMskStatement(final AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM draft WHERE msk = ?";
    }
}
