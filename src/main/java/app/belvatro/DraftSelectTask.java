/*
 * Callable that runs a prepared Room query and turns every result row into a DraftEntity. The
 * positions of the msk, account and text columns are looked up once by name, and each row is then
 * read through them; a null account stays null. The finally block closes the cursor and releases
 * the query on every exit, including a thrown exception.
 */
package app.belvatro;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DraftSelectTask implements Callable {
    
    public final DraftDaoImpl database;

    
    public final RoomSQLiteQuery query;

    public DraftSelectTask(final DraftDaoImpl database2, final RoomSQLiteQuery query) {
        this.database = database2;
        this.query = query;
    }

    @Override
    public Object call() {
        final RoomDatabase database = this.database.database;
        final Cursor c = database.query(this.query);
        try {
            // getColumnIndexOrThrow throws at once if the result lacks any of the three columns,
            // before any row is read.
            final int mskIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "msk");
            final int accountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "account");
            final int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "text");
            // The list is presized to the row count. With no rows the loop never runs and an empty
            // list is returned.
            final ArrayList list = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                final String string = c.getString(mskIndex);
                String string2;
                if (c.isNull(accountIndex)) {
                    string2 = null;
                }
                else {
                    string2 = c.getString(accountIndex);
                }
                final String string3 = c.getString(textIndex);
                list.add(new DraftEntity(string, string2, string3));
            }
            return list;
        }
        finally {
            // The cursor is closed even when reading a row throws; the query is released after
            // that.
            c.close();
            this.query.release();
        }
    }
}
