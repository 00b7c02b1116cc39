/*
 * The abstract database class, whose single exposed accessor returns a DraftDao.
 */
package fr.syvator.app.db

import androidx.room.RoomDatabase
import app.belvatro.DraftDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun draftDao(): DraftDao
}
