/*
 * Creates, checks and empties the water_record and bmi_record tables for ToolDatabase.
 * createOpenHelper wires a RoomOpenHelper whose delegate builds the tables on a new file, compares
 * them with the entities on open, and forwards lifecycle events to the registered callbacks.
 * createInvalidationTracker names the two tables whose writes notify observers. The DAO getters
 * build each DAO lazily under a lock and keep it in a volatile field, so every caller shares one
 * instance per DAO.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrilix.mvvm.room.dao.BmiRecordDao;
import com.garrilix.mvvm.room.dao.BmiRecordDao_Impl;
import com.garrilix.mvvm.room.dao.WaterRecordDao;
import com.garrilix.mvvm.room.dao.WaterRecordDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the tables water_record and bmi_record, at schema version 1. Each DAO is
 * created on first use and then shared.
 */
public final class ToolDatabase_Impl extends ToolDatabase {
  /**
   * Volatile, so that the unlocked null check in waterRecordDao sees a DAO that another thread
   * finished creating under the lock.
   */
  private volatile WaterRecordDao _waterRecordDao;

  private volatile BmiRecordDao _bmiRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper calls createAllTables for a new file,
    // onValidateSchema on open, and dropAllTables when it falls back to a destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The types, NOT NULL flags and primary key here must agree with the TableInfo built in
        // onValidateSchema, or a freshly created file fails its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `water_record` (`name` TEXT NOT NULL, `amount` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bmi_record` (`weight` TEXT NOT NULL, `bmi` REAL NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table stores the schema's identity hash in the single row with id 42. INSERT
        // OR REPLACE overwrites that row rather than adding a second one, and RoomOpenHelper reads
        // it back on open to compare with the hash passed to it below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2f1c8e0d7a4e39a6c3f18b9e2d4a71')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped, and room_master_table stays. Registered
        // callbacks then hear onDestructiveMigration, unless none were registered and mCallbacks
        // is null.
        _db.execSQL("DROP TABLE IF EXISTS `water_record`");
        _db.execSQL("DROP TABLE IF EXISTS `bmi_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first and the invalidation tracker is set up on the same connection
        // before the callbacks run. A callback's own queries therefore find both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table, reads the actual one with TableInfo.read, and
      // returns false at the first mismatch with both descriptions, which makes the open fail.
      // Example: if amount were found as INTEGER, the water_record check fails and the message
      // shows Expected and Found.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWater = new HashMap<String, TableInfo.Column>(4);
        // Arguments: column name, SQL type, not-null, primary-key position (0 for none, 1 for the
        // first key column), no default, and origin.
        _columnsWater.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWater.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWater.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWater.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWater = new TableInfo("water_record", _columnsWater, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWater = TableInfo.read(_db, "water_record");
        if (! _infoWater.equals(_existingWater)) {
          return new RoomOpenHelper.ValidationResult(false, "water_record(unnamed.WaterRecord).\n"
                  + " Expected:\n" + _infoWater + "\n"
                  + " Found:\n" + _existingWater);
        }
        // bmi_record is checked only once water_record has matched.
        final HashMap<String, TableInfo.Column> _columnsBmi = new HashMap<String, TableInfo.Column>(4);
        _columnsBmi.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBmi.put("bmi", new TableInfo.Column("bmi", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBmi.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBmi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBmi = new TableInfo("bmi_record", _columnsBmi, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBmi = TableInfo.read(_db, "bmi_record");
        if (! _infoBmi.equals(_existingBmi)) {
          return new RoomOpenHelper.ValidationResult(false, "bmi_record(unnamed.BmiRecord).\n"
                  + " Expected:\n" + _infoBmi + "\n"
                  + " Found:\n" + _existingBmi);
        }
        // Both tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2f1c8e0d7a4e39a6c3f18b9e2d4a71", "9c41d7e2b8a05f3361e4c2a7d90b5f18");
    // The file name comes from configuration.name ("tool.db" as built by DatabaseManager), and
    // every open event goes to the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // there.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. The tracker watches
    // exactly the two entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "water_record", "bmi_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or, on an exception, neither does. The table definitions are
      // kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `water_record`");
      _db.execSQL("DELETE FROM `bmi_record`");
      super.setTransactionSuccessful();
    } finally {
      // Once the transaction ends, a full WAL checkpoint moves the deletions into the main file
      // and VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped when this
      // call was made within an outer one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WaterRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BmiRecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public WaterRecordDao waterRecordDao() {
    // Double-checked creation. The first read skips the lock once the DAO exists. The second read,
    // under the lock, stops two threads that both saw null from building two DAOs.
    if (_waterRecordDao != null) {
      return _waterRecordDao;
    } else {
      synchronized(this) {
        if(_waterRecordDao == null) {
          _waterRecordDao = new WaterRecordDao_Impl(this);
        }
        return _waterRecordDao;
      }
    }
  }

  @Override
  public BmiRecordDao bmiRecordDao() {
    // The same lazy, locked creation as waterRecordDao, on its own field.
    if (_bmiRecordDao != null) {
      return _bmiRecordDao;
    } else {
      synchronized(this) {
        if(_bmiRecordDao == null) {
          _bmiRecordDao = new BmiRecordDao_Impl(this);
        }
        return _bmiRecordDao;
      }
    }
  }
}
