/*
 * Room shared statement that removes every row of the draft table with one compiled, reusable
 * DELETE.
 */
package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DraftDeleteAllStatement extends SharedSQLiteStatement {
    public DraftDeleteAllStatement(final AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM draft";
    }
}
