/*
 * Implements the KendaraanKustomDao contract on a Room database by mapping KendaraanKustomEntity
 * objects to rows of the kendaraan_kustom table. The constructor builds one adapter or shared
 * statement per write query, and every write method runs its statement inside a database
 * transaction, so a failure rolls the change back. Reads come in two shapes: Flow queries that
 * re-run whenever kendaraan_kustom is invalidated, and suspend one-shot queries that return a list
 * once. Each read path uses the same six-column mapping and turns the integer is_default column
 * into a boolean.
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

import com.talvivik.app.data.local.entity.KendaraanKustomEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabaseKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KendaraanKustomDao_Impl implements KendaraanKustomDao {
  // Every adapter and shared statement below is bound to this database, and every transaction in
  // this class begins and ends on it.
  private final RoomDatabase __db;

  // insertKendaraan and insertAll use this adapter. Its INSERT OR REPLACE overwrites a row that
  // conflicts on a unique or primary key constraint instead of failing.
  private final EntityInsertionAdapter<KendaraanKustomEntity> __insertionAdapterOfKendaraanKustomEntity;

  // This adapter binds the same columns as the one above but uses INSERT OR IGNORE, so a
  // conflicting row is skipped and the stored row keeps its values. Only insertDefaultAll uses it.
  private final EntityInsertionAdapter<KendaraanKustomEntity> __insertionAdapterOfKendaraanKustomEntity_1;

  private final EntityDeletionOrUpdateAdapter<KendaraanKustomEntity> __deletionAdapterOfKendaraanKustomEntity;

  private final EntityDeletionOrUpdateAdapter<KendaraanKustomEntity> __updateAdapterOfKendaraanKustomEntity;

  // Each caller acquires one of these compiled statements from its holder and must release it
  // afterwards, so the same compiled statement can be reused on the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKendaraanById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDefaultKendaraan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllKendaraan;

  public KendaraanKustomDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKendaraanKustomEntity = new EntityInsertionAdapter<KendaraanKustomEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match bind indexes 1 to 6 below. Changing only one of them
        // shifts values into the wrong columns.
        return "INSERT OR REPLACE INTO `kendaraan_kustom` (`id`,`nama`,`tipe`,`rasio_konsumsi`,`is_default`,`created_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final KendaraanKustomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindString(3, entity.getTipe());
        statement.bindDouble(4, entity.getRasioKonsumsi());
        // The boolean is stored as an integer, with true bound as 1 and false as 0. The is_default
        // = 1 and is_default = 0 filters in this class rely on these two values.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
      }
    };
    this.__insertionAdapterOfKendaraanKustomEntity_1 = new EntityInsertionAdapter<KendaraanKustomEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, if the second item of a three-item list conflicts with an existing row,
        // the first and third are still inserted and the existing row is left unchanged.
        return "INSERT OR IGNORE INTO `kendaraan_kustom` (`id`,`nama`,`tipe`,`rasio_konsumsi`,`is_default`,`created_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final KendaraanKustomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindString(3, entity.getTipe());
        statement.bindDouble(4, entity.getRasioKonsumsi());
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfKendaraanKustomEntity = new EntityDeletionOrUpdateAdapter<KendaraanKustomEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id and compares no other field, so an entity copy with outdated
        // fields still deletes the row.
        return "DELETE FROM `kendaraan_kustom` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final KendaraanKustomEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfKendaraanKustomEntity = new EntityDeletionOrUpdateAdapter<KendaraanKustomEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, at index 1 for SET and at index 7 for WHERE, so the row is found
        // by the entity's own id. An id that matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `kendaraan_kustom` SET `id` = ?,`nama` = ?,`tipe` = ?,`rasio_konsumsi` = ?,`is_default` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final KendaraanKustomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindString(3, entity.getTipe());
        statement.bindDouble(4, entity.getRasioKonsumsi());
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindString(7, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteKendaraanById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kendaraan_kustom WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDefaultKendaraan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes each row whose flag was stored as 1 and leaves rows stored as 0 in place.
        final String _query = "DELETE FROM kendaraan_kustom WHERE is_default = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllKendaraan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the whole table.
        final String _query = "DELETE FROM kendaraan_kustom";
        return _query;
      }
    };
  }

  // CoroutinesRoom.execute with true runs the callable on Room's transaction dispatcher and
  // resumes the continuation with Unit. The explicit begin/end pair commits the insert only if
  // setTransactionSuccessful is reached.
  @Override
  public Object insertKendaraan(final KendaraanKustomEntity kendaraan,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfKendaraanKustomEntity.insert(kendaraan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits if setTransactionSuccessful ran first. Otherwise it rolls back,
          // for example when insert throws.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list goes through one transaction, so if any insert throws, none of the list is
  // kept. An empty list commits without changing anything.
  @Override
  public Object insertAll(final List<KendaraanKustomEntity> kendaraanList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfKendaraanKustomEntity.insert(kendaraanList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This path uses the OR IGNORE adapter, so rows that already exist are kept as stored and only
  // new ids are added, all within one transaction.
  @Override
  public Object insertDefaultAll(final List<KendaraanKustomEntity> kendaraanList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfKendaraanKustomEntity_1.insert(kendaraanList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateKendaraan(final KendaraanKustomEntity kendaraan,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is not passed on. The method
          // resolves to Unit whether or not a row matched.
          __updateAdapterOfKendaraanKustomEntity.handle(kendaraan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteKendaraan(final KendaraanKustomEntity kendaraan,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A row is removed only if its id equals the entity's id. When nothing matches, the
          // transaction still commits with no change.
          __deletionAdapterOfKendaraanKustomEntity.handle(kendaraan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteKendaraanById(final String id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens. The outer finally
        // releases it even if execute or the transaction fails, so the shared statement is not
        // left held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKendaraanById.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteKendaraanById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDefaultKendaraan(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters are bound, because the WHERE value is fixed in the SQL. Release still
        // happens in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDefaultKendaraan.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDefaultKendaraan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllKendaraan(final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and release bracket the transaction here in the same way as in
        // deleteKendaraanById.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKendaraan.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllKendaraan.release(_stmt);
        }
      }
    }, $completion);
  }

  // This runs the interface's default body for syncDefaultKendaraan inside withTransaction, with
  // this instance passed in as the DAO. Every DAO call made from that body joins one transaction,
  // so it commits or rolls back as a single unit.
  @Override
  public Object syncDefaultKendaraan(final List<KendaraanKustomEntity> list,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> KendaraanKustomDao.DefaultImpls.syncDefaultKendaraan(KendaraanKustomDao_Impl.this, list, __cont), $completion);
  }

  @Override
  public Flow<List<KendaraanKustomEntity>> getAllKendaraan() {
    // Rows with is_default 1 come first, then newest created_at. For example, rows (1,100),
    // (0,300) and (1,200) come back as (1,200), (1,100), (0,300).
    final String _sql = "SELECT * FROM kendaraan_kustom ORDER BY is_default DESC, created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query needs no transaction. The table-name array makes the flow
    // run the query again and emit a new list each time kendaraan_kustom is invalidated by a
    // write.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"kendaraan_kustom"}, new Callable<List<KendaraanKustomEntity>>() {
      @Override
      public List<KendaraanKustomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is absent, so a missing column fails instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfRasioKonsumsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rasio_konsumsi");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // The list is sized to the cursor's row count, so adding each mapped row needs no
          // regrowth. An empty table yields an empty list, not null.
          final List<KendaraanKustomEntity> _result = new ArrayList<KendaraanKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KendaraanKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final String _tmpTipe;
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            final double _tmpRasioKonsumsi;
            _tmpRasioKonsumsi = _cursor.getDouble(_cursorIndexOfRasioKonsumsi);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any nonzero stored value reads as true: 1 or 2 both give true, and only 0 gives
            // false.
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new KendaraanKustomEntity(_tmpId,_tmpNama,_tmpTipe,_tmpRasioKonsumsi,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a column lookup or a row read throws.
          _cursor.close();
        }
      }

      // The same query is reused for every emission of the flow. It is therefore released only
      // when this callable is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<KendaraanKustomEntity>> getAllKendaraanKustom() {
    // Only rows with is_default = 0 are returned, newest created_at first. Rows stored with true
    // never appear in this flow.
    final String _sql = "SELECT * FROM kendaraan_kustom WHERE is_default = 0 ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"kendaraan_kustom"}, new Callable<List<KendaraanKustomEntity>>() {
      @Override
      public List<KendaraanKustomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfRasioKonsumsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rasio_konsumsi");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<KendaraanKustomEntity> _result = new ArrayList<KendaraanKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KendaraanKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final String _tmpTipe;
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            final double _tmpRasioKonsumsi;
            _tmpRasioKonsumsi = _cursor.getDouble(_cursorIndexOfRasioKonsumsi);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new KendaraanKustomEntity(_tmpId,_tmpNama,_tmpTipe,_tmpRasioKonsumsi,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllKendaraanKustomList(final Continuation $completion) {
    final String _sql = "SELECT * FROM kendaraan_kustom WHERE is_default = 0 ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<KendaraanKustomEntity>>() {
      @Override
      public List<KendaraanKustomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfRasioKonsumsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rasio_konsumsi");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<KendaraanKustomEntity> _result = new ArrayList<KendaraanKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KendaraanKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final String _tmpTipe;
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            final double _tmpRasioKonsumsi;
            _tmpRasioKonsumsi = _cursor.getDouble(_cursorIndexOfRasioKonsumsi);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new KendaraanKustomEntity(_tmpId,_tmpNama,_tmpTipe,_tmpRasioKonsumsi,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the statement are both released in finally, because this query runs
          // only once and is not reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllKendaraanList(final Continuation $completion) {
    // This has the same ordering as getAllKendaraan, returned once as a list. For example, (0,500)
    // sorts after (1,10) despite its later created_at.
    final String _sql = "SELECT * FROM kendaraan_kustom ORDER BY is_default DESC, created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<KendaraanKustomEntity>>() {
      @Override
      public List<KendaraanKustomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "tipe");
          final int _cursorIndexOfRasioKonsumsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rasio_konsumsi");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<KendaraanKustomEntity> _result = new ArrayList<KendaraanKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KendaraanKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final String _tmpTipe;
            _tmpTipe = _cursor.getString(_cursorIndexOfTipe);
            final double _tmpRasioKonsumsi;
            _tmpRasioKonsumsi = _cursor.getDouble(_cursorIndexOfRasioKonsumsi);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new KendaraanKustomEntity(_tmpId,_tmpNama,_tmpTipe,_tmpRasioKonsumsi,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after its single run, unlike in the flow queries,
          // which keep it until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, because each column maps to a String, a double, a long, or an
  // integer-backed boolean that is handled inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
