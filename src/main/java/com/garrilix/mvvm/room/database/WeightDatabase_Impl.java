/*
 * Implements the Room database for a single `weight` table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates the schema and forwards lifecycle
 * steps to any registered callbacks. The platform helper comes from the configuration's factory.
 * createInvalidationTracker observes only `weight`, and clearAllTables empties it and then
 * compacts the file. weightDao builds one shared DAO on first use, guarded by double-checked
 * locking on a volatile field.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.WeightDao;
import unnamed.WeightDaoImpl;

public final class WeightDatabase_Impl extends WeightDatabase {
  /**
   * Volatile so that, in the double-checked lock in weightDao, a thread taking the unlocked fast
   * path sees a fully built DAO.
   */
  private volatile WeightDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 is passed to the delegate. The first hash string must stay equal to the one
    // written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id column is AUTOINCREMENT, so ids of deleted rows are not reused. The other three
        // columns are NOT NULL, so an insert that leaves them unset fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL, `weight` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps exactly one identity row, even
        // when tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '824e47d50af2fc38f1d92fa114d5a61e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `weight` is dropped. Registered callbacks then get onDestructiveMigration with the
        // same database handle.
        _db.execSQL("DROP TABLE IF EXISTS `weight`");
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
        // The handle is stored before the tracker is initialised and before callbacks run, so the
        // tracker and callbacks see the open database.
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
        // Clears FTS sync triggers before a migration runs. No FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description. The column arguments are name, type, not-null and
        // primary-key position: 1 for id and 0 for the other columns. None has a default value.
        final HashMap<String, TableInfo.Column> _columnsWeight = new HashMap<String, TableInfo.Column>(4);
        _columnsWeight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeight.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeight = new TableInfo("weight", _columnsWeight, _foreignKeysWeight, _indicesWeight);
        final TableInfo _existingWeight = TableInfo.read(_db, "weight");
        // Any difference from the table read from disk, such as an extra column, a changed type or
        // an added index, fails validation. The message then prints both the expected and the
        // found descriptions.
        if (! _infoWeight.equals(_existingWeight)) {
          return new RoomOpenHelper.ValidationResult(false, "weight(com.garrilix.mvvm.room.entity.WeightEntity).\n"
                  + " Expected:\n" + _infoWeight + "\n"
                  + " Found:\n" + _existingWeight);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "824e47d50af2fc38f1d92fa114d5a61e", "0f3d95e5e43074e2693b7af5bcaf5a69");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only writes to `weight` invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weight");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `weight`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, whether or not the delete succeeded. A full WAL checkpoint is
      // done first. VACUUM is skipped while an outer transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO type to the converter classes that WeightDaoImpl.getConverters reports, so Room
    // can check that they are supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WeightDao.class, WeightDaoImpl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public WeightDao weightDao() {
    // The fast path reads the volatile field without locking. The second null check inside the
    // lock stops two threads from each building a DAO.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new WeightDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
