/*
 * Room shared statement that writes one draft row from three bound values, given in msk, account,
 * text order.
 */
package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DraftInsertStatement extends SharedSQLiteStatement {
    public DraftInsertStatement(final AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that a row clashing with an existing unique key replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `draft` (`msk`,`account`,`text`) VALUES (?,?,?)";
    }
}
