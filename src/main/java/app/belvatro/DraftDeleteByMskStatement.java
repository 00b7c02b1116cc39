package app.belvatro;

import fr.syvator.app.db.AppDatabase_Impl;

import k8.SharedSQLiteStatement;

public final class DraftDeleteByMskStatement extends SharedSQLiteStatement {
    public DraftDeleteByMskStatement(final AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public String d() {
        // Removes every draft whose msk equals the single bound parameter.
        return "DELETE FROM draft WHERE msk = ?";
    }
}
