/*
 * Backs the riwayat table's suspend writes and its two reads for Room. Each write passes a
 * callable to CoroutinesRoom.execute that begins a transaction, marks it successful only after the
 * statement has run, and ends it in finally. The delete by id and the delete of all rows reuse
 * shared prepared statements, which are acquired and bound per call and handed back afterwards.
 * Both reads map rows through readRows. getAllRiwayat returns a Flow keyed to the riwayat table,
 * newest timestamp first, while getAllRiwayatList reads the table once in no set order.
 */
package com.talvivik.app.data.local.dao;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvivik.app.data.local.entity.RiwayatEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

/**
 * Room DAO for the riwayat table. Every write runs inside its own transaction, and every read maps
 * the same thirteen columns into RiwayatEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RiwayatDao_Impl implements RiwayatDao {
  // Every adapter and shared statement below is built on this database, and every call runs
  // against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RiwayatEntity> __insertionAdapterOfRiwayatEntity;

  private final EntityDeletionOrUpdateAdapter<RiwayatEntity> __deletionAdapterOfRiwayatEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiwayatById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRiwayat;

  public RiwayatDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRiwayatEntity = new EntityInsertionAdapter<RiwayatEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that inserting a record whose id is already stored replaces the
        // old row instead of failing. Saving the same id twice therefore leaves one row.
        return "INSERT OR REPLACE INTO `riwayat` (`id`,`lokasi_asal`,`lokasi_tujuan`,`jarak_km`,`total_biaya`,`timestamp`,`total_liter`,`nama_kendaraan`,`nama_bbm`,`origin_lat`,`origin_lng`,`dest_lat`,`dest_lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RiwayatEntity entity) {
        // Placeholders are numbered from 1 in the column order of the query above. Moving a column
        // means moving its bind index too.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getLokasiAsal());
        statement.bindString(3, entity.getLokasiTujuan());
        statement.bindDouble(4, entity.getJarakKm());
        statement.bindDouble(5, entity.getTotalBiaya());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindDouble(7, entity.getTotalLiter());
        statement.bindString(8, entity.getNamaKendaraan());
        statement.bindString(9, entity.getNamaBbm());
        statement.bindDouble(10, entity.getOriginLat());
        statement.bindDouble(11, entity.getOriginLng());
        statement.bindDouble(12, entity.getDestLat());
        statement.bindDouble(13, entity.getDestLng());
      }
    };
    // Deletes by primary key alone; none of the entity's other fields are read.
    this.__deletionAdapterOfRiwayatEntity = new EntityDeletionOrUpdateAdapter<RiwayatEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `riwayat` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RiwayatEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // This is the same delete as the deletion adapter, but keyed by an id string, so a caller does
    // not need to hold the entity.
    this.__preparedStmtOfDeleteRiwayatById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM riwayat WHERE id = ?";
        return _query;
      }
    };
    // There is no WHERE clause, so this empties the table.
    this.__preparedStmtOfDeleteAllRiwayat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM riwayat";
        return _query;
      }
    };
  }

  // Suspends until Room has run the callable; the callable's Unit result completes the caller.
  @Override
  public Object insertRiwayat(final RiwayatEntity riwayat, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRiwayatEntity.insert(riwayat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRiwayat(final RiwayatEntity riwayat, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id and runs the delete. An id that is not stored deletes
          // nothing and raises no error.
          __deletionAdapterOfRiwayatEntity.handle(riwayat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRiwayatById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and bind come before the transaction, and release sits in the outer finally, so
        // the statement is handed back even if the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRiwayatById.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRiwayatById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllRiwayat(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRiwayat.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; on an empty table it changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRiwayat.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RiwayatEntity>> getAllRiwayat() {
    // Rows come newest first by timestamp; rows with equal timestamps have no set order.
    final String _sql = "SELECT * FROM riwayat ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever it sees a write to the riwayat table, so collectors get a
    // fresh list after each insert or delete above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"riwayat"}, new Callable<List<RiwayatEntity>>() {
      @Override
      public List<RiwayatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The query object serves every re-run of the flow, so it is released only when the callable
      // itself is collected, not after a single read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllRiwayatList(final Continuation<? super List<RiwayatEntity>> $completion) {
    // There is no ORDER BY, so rows come in whatever order SQLite returns, unlike getAllRiwayat.
    final String _sql = "SELECT * FROM riwayat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RiwayatEntity>>() {
      @Override
      public List<RiwayatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
          // This is a one-shot read, so the query is released as soon as the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Both reads select every column, so one mapping serves them.
  private static List<RiwayatEntity> readRows(final Cursor _cursor) {
    // Column indexes are looked up by name once, before the loop. A missing column throws here
    // rather than yielding wrong fields.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLokasiAsal = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi_asal");
    final int _cursorIndexOfLokasiTujuan = CursorUtil.getColumnIndexOrThrow(_cursor, "lokasi_tujuan");
    final int _cursorIndexOfJarakKm = CursorUtil.getColumnIndexOrThrow(_cursor, "jarak_km");
    final int _cursorIndexOfTotalBiaya = CursorUtil.getColumnIndexOrThrow(_cursor, "total_biaya");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfTotalLiter = CursorUtil.getColumnIndexOrThrow(_cursor, "total_liter");
    final int _cursorIndexOfNamaKendaraan = CursorUtil.getColumnIndexOrThrow(_cursor, "nama_kendaraan");
    final int _cursorIndexOfNamaBbm = CursorUtil.getColumnIndexOrThrow(_cursor, "nama_bbm");
    final int _cursorIndexOfOriginLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_lat");
    final int _cursorIndexOfOriginLng = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_lng");
    final int _cursorIndexOfDestLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_lat");
    final int _cursorIndexOfDestLng = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_lng");
    // The list is sized from the row count, and an empty cursor gives an empty list.
    final List<RiwayatEntity> _result = new ArrayList<RiwayatEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The constructor arguments come in the same order as the insert's thirteen columns.
      _result.add(new RiwayatEntity(
          _cursor.getString(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfLokasiAsal),
          _cursor.getString(_cursorIndexOfLokasiTujuan),
          _cursor.getDouble(_cursorIndexOfJarakKm),
          _cursor.getDouble(_cursorIndexOfTotalBiaya),
          _cursor.getLong(_cursorIndexOfTimestamp),
          _cursor.getDouble(_cursorIndexOfTotalLiter),
          _cursor.getString(_cursorIndexOfNamaKendaraan),
          _cursor.getString(_cursorIndexOfNamaBbm),
          _cursor.getDouble(_cursorIndexOfOriginLat),
          _cursor.getDouble(_cursorIndexOfOriginLng),
          _cursor.getDouble(_cursorIndexOfDestLat),
          _cursor.getDouble(_cursorIndexOfDestLng)));
    }
    return _result;
  }

  // None of the thirteen columns needs a type converter, since they are strings, doubles and one
  // long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
