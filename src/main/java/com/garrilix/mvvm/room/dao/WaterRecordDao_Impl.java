/*
 * Carries out WaterRecordDao on a RoomDatabase. insert fills the prepared INSERT from the record's
 * name, amount, time and id, and commits it in its own transaction. queryByTime binds the two
 * bounds into its SELECT and turns each returned row into a WaterRecord. Both run on the calling
 * thread.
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

import unnamed.WaterRecord;

public final class WaterRecordDao_Impl implements WaterRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WaterRecord> __insertionAdapterOfWaterRecord;

  public WaterRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaterRecord = new EntityInsertionAdapter<WaterRecord>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, letting the table pick the key. Any other id is
        // kept, and a clash aborts the insert.
        return "INSERT OR ABORT INTO `water_record` (`name`,`amount`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaterRecord value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getAmount());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final WaterRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaterRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WaterRecord> queryByTime(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM water_record WHERE time >= ? AND time <= ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bound in the order of the ? marks, and both bounds count. With 1000 and 2000, rows at
    // exactly 1000 and 2000 are returned, while a start above the end matches nothing.
    _statement.bindLong(1, startTime);
    _statement.bindLong(2, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty range gives an empty list, not null.
      final List<WaterRecord> _result = new ArrayList<WaterRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new WaterRecord(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfAmount),
            _cursor.getLong(_cursorIndexOfTime), _cursor.getLong(_cursorIndexOfId)));
      }
      return _result;
    } finally {
      // Closing and releasing happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
