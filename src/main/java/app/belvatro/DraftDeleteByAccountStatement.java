/*
 * Room shared statement that deletes the drafts whose account equals the single bound value.
 */
package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteByAccountStatement extends SharedSQLiteStatement {
    public DraftDeleteByAccountStatement(final AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // SQL equality never matches NULL, so drafts whose account is null are not deleted by this
        // statement.
        return "DELETE FROM draft WHERE account = ?";
    }
}
