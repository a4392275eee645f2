/*
 * Carries out BmiRecordDao on a RoomDatabase. Inserts use one prepared INSERT whose four
 * placeholders are filled from a record's getters, and each runs inside a transaction. queryAll
 * runs its fixed SELECT and builds one BmiRecord per row. Both block the calling thread.
 */
package com.garrilix.mvvm.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import unnamed.BmiRecord;

public final class BmiRecordDao_Impl implements BmiRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BmiRecord> __insertionAdapterOfBmiRecord;

  public BmiRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBmiRecord = new EntityInsertionAdapter<BmiRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0 so the table can give the row a key, and OR
        // ABORT fails the insert on a clash.
        return "INSERT OR ABORT INTO `bmi_record` (`weight`,`bmi`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BmiRecord value) {
        stmt.bindString(1, value.getWeight());
        stmt.bindDouble(2, value.getBmi());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final BmiRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBmiRecord.insert(record);
      // If insert throws, this is skipped and endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BmiRecord> queryAll() {
    final String _sql = "SELECT * FROM bmi_record ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the loop does not depend on the table's column order, and a
      // missing column throws.
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<BmiRecord> _result = new ArrayList<BmiRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new BmiRecord(_cursor.getString(_cursorIndexOfWeight), _cursor.getFloat(_cursorIndexOfBmi),
            _cursor.getLong(_cursorIndexOfTime), _cursor.getLong(_cursorIndexOfId)));
      }
      return _result;
    } finally {
      // Runs even if a row fails to map, so the cursor is closed and the pooled statement is
      // returned.
      _cursor.close();
      _statement.release();
    }
  }
}
