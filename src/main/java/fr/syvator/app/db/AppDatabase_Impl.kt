/*
 * Implements AppDatabase for schema version 1 with a single draft table. createOpenHelper wires a
 * delegate that creates the table and checks it against the expected columns when the database
 * opens. The delegate also forwards create, open and destructive-migration events to any
 * registered callbacks. onOpen stores the opened database and starts invalidation tracking for the
 * draft table. draftDao hands out one lazily built DraftDaoImpl per database instance.
 */
package fr.syvator.app.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.belvatro.DraftDao
import app.belvatro.DraftDaoImpl
import java.util.Collections

@Suppress("unchecked_cast", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "ClassName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * A default lazy is synchronized, so concurrent first calls to draftDao still share one
   * DraftDaoImpl.
   */
  private val _draftDao: Lazy<DraftDao> = lazy {
    DraftDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(_db: SupportSQLiteDatabase) {
        // msk is the primary key, account may be null and text is required. onValidateSchema must
        // describe exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`msk` TEXT NOT NULL, `account` TEXT, `text` TEXT NOT NULL, PRIMARY KEY(`msk`))")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity hash stored here must equal the one passed to RoomOpenHelper below. Room
        // compares them on open to detect a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb9161c438e807df9a4f1f62736fc9c5')")
      }

      public override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `draft`")
        // mCallbacks may be null when none were registered. With an empty list the range 0..-1 is
        // empty, so the loop body never runs.
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0..(_callbacks.size - 1)) {
            _callbacks.get(_i).onDestructiveMigration(_db)
          }
        }
      }

      public override fun onCreate(_db: SupportSQLiteDatabase) {
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0..(_callbacks.size - 1)) {
            _callbacks.get(_i).onCreate(_db)
          }
        }
      }

      public override fun onOpen(_db: SupportSQLiteDatabase) {
        // mDatabase is set before tracker initialization and callbacks so that both see the open
        // database.
        this@AppDatabase_Impl.mDatabase = _db
        this@AppDatabase_Impl.internalInitInvalidationTracker(_db)
        val _callbacks = this@AppDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i: Int in 0..(_callbacks.size - 1)) {
            _callbacks.get(_i).onOpen(_db)
          }
        }
      }

      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDraft: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // Column arguments are name, type, notNull, primary key position and default value. A
        // position of 1 marks the first key column and 0 marks a column that is not in the key.
        _columnsDraft.put("msk", TableInfo.Column("msk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraft.put("account", TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraft.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraft: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDraft: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDraft: TableInfo = TableInfo("draft", _columnsDraft, _foreignKeysDraft, _indicesDraft)
        val _existingDraft: TableInfo = read(_db, "draft")
        // Equality compares columns, foreign keys and indices. On a mismatch the message lists the
        // expected layout and then the found one, and Room reports it as a failure.
        if (!_infoDraft.equals(_existingDraft)) {
          return RoomOpenHelper.ValidationResult(false, """
              |draft(fr.syvator.app.db.Draft).
              | Expected:
              |""".trimMargin() + _infoDraft + """
              |
              | Found:
              |""".trimMargin() + _existingDraft)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "bb9161c438e807df9a4f1f62736fc9c5", "676616ca7d382b69ca39e690bdb6370f")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Only the draft table is tracked, with no shadow tables or views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "draft")

  public override fun clearAllTables() {
    // Throws when called on the main thread, before any deletion happens.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `draft`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The WAL checkpoint runs after the transaction ends so that the deletes reach the main
      // file. VACUUM is skipped while a transaction is still open, because SQLite refuses to
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DraftDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(DraftDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    // No auto-migration specs are declared, so the returned set is empty.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // No auto-migrations are declared, so the returned list is empty.
    return _autoMigrations
  }

  public override fun draftDao(): DraftDao = _draftDao.value
}
