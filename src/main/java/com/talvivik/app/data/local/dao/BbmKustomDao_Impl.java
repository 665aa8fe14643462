/*
 * Stores and reads BbmKustomEntity rows in the bbm_kustom SQLite table through Room, using suspend
 * writes and both one-shot and observable reads. The constructor builds one adapter or shared
 * statement for each kind of write. Each write method runs that adapter on Room's coroutine
 * executor between beginTransaction and endTransaction, so a throw rolls the change back. Reads
 * acquire a RoomSQLiteQuery and map each cursor row into a new entity, column by column. They
 * either return the list once or emit it from a Flow that re-runs when bbm_kustom changes. User
 * writes replace on conflict, while insertDefaultAll ignores conflicts, so a row whose key already
 * exists keeps its stored values.
 */
package com.talvivik.app.data.local.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvivik.app.data.local.entity.BbmKustomEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabaseKt;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class BbmKustomDao_Impl implements BbmKustomDao {
  // Every adapter, shared statement and query below runs against this database. It also provides
  // the transaction calls and the table invalidation that the Flow reads depend on.
  private final RoomDatabase __db;

  // Replacing insert used by insertBbm and insertAll. On a unique-key conflict SQLite deletes the
  // old row and writes the new one instead of throwing.
  private final EntityInsertionAdapter<BbmKustomEntity> __insertionAdapterOfBbmKustomEntity;

  // Ignoring insert used only by insertDefaultAll. A conflicting row is skipped without an
  // exception, and the other rows of the same batch are still written.
  private final EntityInsertionAdapter<BbmKustomEntity> __insertionAdapterOfBbmKustomEntity_1;

  // Matches on the entity's id alone, so the other fields of the passed entity play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<BbmKustomEntity> __deletionAdapterOfBbmKustomEntity;

  // Binds all seven columns and then binds id again as the WHERE key. OR ABORT makes a constraint
  // violation throw, which rolls back the surrounding transaction.
  private final EntityDeletionOrUpdateAdapter<BbmKustomEntity> __updateAdapterOfBbmKustomEntity;

  // SharedSQLiteStatement instances are compiled once and reused. Each use must pair acquire with
  // release, as the delete methods below do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBbmById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDefaultBbm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBbm;

  // No SQL runs here. Each adapter and statement only holds its query text and binding until a
  // method first uses it.
  public BbmKustomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBbmKustomEntity = new EntityInsertionAdapter<BbmKustomEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order in this list fixes bind indexes 1 to 7 below. Adding or reordering a
        // column means changing both this list and bind together.
        return "INSERT OR REPLACE INTO `bbm_kustom` (`id`,`nama`,`harga`,`icon_res_id`,`warna_hex`,`is_default`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BbmKustomEntity entity) {
        // Bind indexes are 1-based. id and nama go through bindString with no null check, so the
        // entity must supply non-null values for both.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindDouble(3, entity.getHarga());
        // The icon id and hex colour are optional and are bound as SQL NULL when absent. This lets
        // the read mappers restore them as null instead of a default value.
        if (entity.getIconResId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIconResId());
        }
        if (entity.getWarnaHex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWarnaHex());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, for example true becomes 1.
        // deleteDefaultBbm and the is_default = 0 filters depend on exactly these two values.
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The read queries sort on created_at descending, so a larger stored value appears earlier
        // in the lists.
        statement.bindLong(7, entity.getCreatedAt());
      }
    };
    this.__insertionAdapterOfBbmKustomEntity_1 = new EntityInsertionAdapter<BbmKustomEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list and binding as the replacing adapter; only the conflict clause differs.
        // If the list holds one new id and one existing id, only the new one is written.
        return "INSERT OR IGNORE INTO `bbm_kustom` (`id`,`nama`,`harga`,`icon_res_id`,`warna_hex`,`is_default`,`created_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BbmKustomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindDouble(3, entity.getHarga());
        if (entity.getIconResId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIconResId());
        }
        if (entity.getWarnaHex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWarnaHex());
        }
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getCreatedAt());
      }
    };
    this.__deletionAdapterOfBbmKustomEntity = new EntityDeletionOrUpdateAdapter<BbmKustomEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only id is bound. A missing row makes the delete affect zero rows, with no error.
        return "DELETE FROM `bbm_kustom` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BbmKustomEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfBbmKustomEntity = new EntityDeletionOrUpdateAdapter<BbmKustomEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET includes id, but slots 1 and 8 both carry entity.getId(), so the key is rewritten to
        // itself. For id "a", both bind "a". If no row has that id, nothing is updated and nothing
        // is inserted.
        return "UPDATE OR ABORT `bbm_kustom` SET `id` = ?,`nama` = ?,`harga` = ?,`icon_res_id` = ?,`warna_hex` = ?,`is_default` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BbmKustomEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getNama());
        statement.bindDouble(3, entity.getHarga());
        if (entity.getIconResId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIconResId());
        }
        if (entity.getWarnaHex() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWarnaHex());
        }
        final int _tmp = entity.isDefault() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getCreatedAt());
        // The eighth parameter is the WHERE key, and it must be the same id that was bound at slot
        // 1.
        statement.bindString(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteBbmById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the entity deletion adapter, but the caller needs only the id string.
        final String _query = "DELETE FROM bbm_kustom WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDefaultBbm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row stored with the flag bound as 1 by the insert adapters. Rows stored
        // with 0 stay.
        final String _query = "DELETE FROM bbm_kustom WHERE is_default = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBbm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this empties the whole table, default and custom rows alike.
        final String _query = "DELETE FROM bbm_kustom";
        return _query;
      }
    };
  }

  // Suspends until the write finishes and returns Unit. An exception from the insert reaches the
  // caller after the transaction has rolled back.
  @Override
  public Object insertBbm(final BbmKustomEntity bbm, final Continuation<? super Unit> $completion) {
    // The true flag tells Room this call is a transactional write, so it runs on Room's
    // transaction path instead of its query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // setTransactionSuccessful is reached only after insert returns. endTransaction in finally
        // then commits if the transaction was marked successful, and rolls back otherwise.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBbmKustomEntity.insert(bbm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list is written in one transaction, so if any row throws, none of the batch is kept.
  // An empty list commits with no change.
  @Override
  public Object insertAll(final List<BbmKustomEntity> bbmList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // The replacing adapter is used, so ids repeated inside the list leave only the last
          // occurrence stored.
          __insertionAdapterOfBbmKustomEntity.insert(bbmList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Safe to call repeatedly with the same list. For example, with 3 entries of which 1 id already
  // exists, 2 rows are added and the existing row is left untouched.
  @Override
  public Object insertDefaultAll(final List<BbmKustomEntity> bbmList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBbmKustomEntity_1.insert(bbmList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The count of updated rows returned by handle is discarded, so updating a row that does not
  // exist finishes silently.
  @Override
  public Object updateBbm(final BbmKustomEntity bbm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __updateAdapterOfBbmKustomEntity.handle(bbm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Like updateBbm, this ignores the affected-row count, so deleting an absent row is not
  // reported.
  @Override
  public Object deleteBbm(final BbmKustomEntity bbm, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBbmKustomEntity.handle(bbm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id without needing an entity. It uses the shared statement instead of an adapter.
  @Override
  public Object deleteBbmById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // acquire returns the shared compiled statement, or a fresh one if it is already in use.
        // It is released in the outer finally so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBbmById.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction starts; the single parameter is at index 1.
        _stmt.bindString(_argIndex, id);
        try {
          // The inner finally ends the transaction and the outer finally releases the statement.
          // Both therefore happen even when executeUpdateDelete throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBbmById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transaction and release pattern as deleteBbmById, but the SQL has no parameters
  // to bind.
  @Override
  public Object deleteDefaultBbm(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDefaultBbm.acquire();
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
          __preparedStmtOfDeleteDefaultBbm.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears the table inside a transaction, so the delete is either applied in full or rolled back.
  @Override
  public Object deleteAllBbm(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBbm.acquire();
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
          __preparedStmtOfDeleteAllBbm.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public Object syncDefaultBbm(final List<BbmKustomEntity> list,
      final Continuation<? super Unit> $completion) {
    // withTransaction keeps one transaction open while the default body suspends. Passing this
    // instance means any DAO calls that body makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BbmKustomDao.DefaultImpls.syncDefaultBbm(BbmKustomDao_Impl.this, list, __cont), $completion);
  }

  // Rows with is_default 1 come first, and within each group the newest created_at comes first.
  // For example, a default row created at 5 and custom rows created at 9 and 7 are emitted in the
  // order 5, 9, 7.
  @Override
  public Flow<List<BbmKustomEntity>> getAllBbm() {
    final String _sql = "SELECT * FROM bbm_kustom ORDER BY is_default DESC, created_at DESC";
    // The query has zero bind arguments. The same query object serves every re-run of the Flow and
    // is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read does not open a transaction. The table array is what Room watches, so
    // any write to bbm_kustom makes the Flow query again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bbm_kustom"}, new Callable<List<BbmKustomEntity>>() {
      @Override
      @NonNull
      public List<BbmKustomEntity> call() {
        // The third argument false means the cursor is read directly rather than copied into
        // memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run. A renamed or missing column throws
          // here instead of silently mapping the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "harga");
          final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res_id");
          final int _cursorIndexOfWarnaHex = CursorUtil.getColumnIndexOrThrow(_cursor, "warna_hex");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // getCount only sets the initial capacity. An empty table yields an empty list, never
          // null.
          final List<BbmKustomEntity> _result = new ArrayList<BbmKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BbmKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final double _tmpHarga;
            _tmpHarga = _cursor.getDouble(_cursorIndexOfHarga);
            final Integer _tmpIconResId;
            // getInt cannot express null, so this check is what keeps an absent icon id as null
            // instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfIconResId)) {
              _tmpIconResId = null;
            } else {
              _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
            }
            final String _tmpWarnaHex;
            if (_cursor.isNull(_cursorIndexOfWarnaHex)) {
              _tmpWarnaHex = null;
            } else {
              _tmpWarnaHex = _cursor.getString(_cursorIndexOfWarnaHex);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero value counts as true, so a stored 1 maps to true and a stored 0 maps to
            // false.
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // The argument order must match the entity constructor; the two nullable fields are
            // passed as boxed or null values.
            _item = new BbmKustomEntity(_tmpId,_tmpNama,_tmpHarga,_tmpIconResId,_tmpWarnaHex,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // A Flow can re-run its query many times with no single end point, so the pooled query is
      // released only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only rows with is_default 0, newest first. Any write to bbm_kustom triggers a re-run,
  // including writes that touch only default rows.
  @Override
  public Flow<List<BbmKustomEntity>> getAllBbmKustom() {
    // The equality filter relies on the 0 or 1 flag encoding written by the insert and update
    // adapters.
    final String _sql = "SELECT * FROM bbm_kustom WHERE is_default = 0 ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bbm_kustom"}, new Callable<List<BbmKustomEntity>>() {
      @Override
      @NonNull
      public List<BbmKustomEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "harga");
          final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res_id");
          final int _cursorIndexOfWarnaHex = CursorUtil.getColumnIndexOrThrow(_cursor, "warna_hex");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<BbmKustomEntity> _result = new ArrayList<BbmKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BbmKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final double _tmpHarga;
            _tmpHarga = _cursor.getDouble(_cursorIndexOfHarga);
            final Integer _tmpIconResId;
            if (_cursor.isNull(_cursorIndexOfIconResId)) {
              _tmpIconResId = null;
            } else {
              _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
            }
            final String _tmpWarnaHex;
            if (_cursor.isNull(_cursorIndexOfWarnaHex)) {
              _tmpWarnaHex = null;
            } else {
              _tmpWarnaHex = _cursor.getString(_cursorIndexOfWarnaHex);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BbmKustomEntity(_tmpId,_tmpNama,_tmpHarga,_tmpIconResId,_tmpWarnaHex,_tmpIsDefault,_tmpCreatedAt);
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

  // One-shot suspend read with the same SQL and mapping as getAllBbmKustom, returning a snapshot
  // instead of a stream.
  @Override
  public Object getAllBbmKustomList(final Continuation<? super List<BbmKustomEntity>> $completion) {
    final String _sql = "SELECT * FROM bbm_kustom WHERE is_default = 0 ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks this as a plain read rather than a transactional write.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BbmKustomEntity>>() {
      @Override
      @NonNull
      public List<BbmKustomEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "harga");
          final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res_id");
          final int _cursorIndexOfWarnaHex = CursorUtil.getColumnIndexOrThrow(_cursor, "warna_hex");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<BbmKustomEntity> _result = new ArrayList<BbmKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BbmKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final double _tmpHarga;
            _tmpHarga = _cursor.getDouble(_cursorIndexOfHarga);
            final Integer _tmpIconResId;
            if (_cursor.isNull(_cursorIndexOfIconResId)) {
              _tmpIconResId = null;
            } else {
              _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
            }
            final String _tmpWarnaHex;
            if (_cursor.isNull(_cursorIndexOfWarnaHex)) {
              _tmpWarnaHex = null;
            } else {
              _tmpWarnaHex = _cursor.getString(_cursorIndexOfWarnaHex);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BbmKustomEntity(_tmpId,_tmpNama,_tmpHarga,_tmpIconResId,_tmpWarnaHex,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after its single run, unlike the Flow variants, which hold the query
          // until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot snapshot with the same ordering as getAllBbm: flagged rows first, then newest
  // created_at first within each group.
  @Override
  public Object getAllBbmList(final Continuation<? super List<BbmKustomEntity>> $completion) {
    final String _sql = "SELECT * FROM bbm_kustom ORDER BY is_default DESC, created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BbmKustomEntity>>() {
      @Override
      @NonNull
      public List<BbmKustomEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "nama");
          final int _cursorIndexOfHarga = CursorUtil.getColumnIndexOrThrow(_cursor, "harga");
          final int _cursorIndexOfIconResId = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res_id");
          final int _cursorIndexOfWarnaHex = CursorUtil.getColumnIndexOrThrow(_cursor, "warna_hex");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<BbmKustomEntity> _result = new ArrayList<BbmKustomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BbmKustomEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpNama;
            _tmpNama = _cursor.getString(_cursorIndexOfNama);
            final double _tmpHarga;
            _tmpHarga = _cursor.getDouble(_cursorIndexOfHarga);
            final Integer _tmpIconResId;
            if (_cursor.isNull(_cursorIndexOfIconResId)) {
              _tmpIconResId = null;
            } else {
              _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
            }
            final String _tmpWarnaHex;
            if (_cursor.isNull(_cursorIndexOfWarnaHex)) {
              _tmpWarnaHex = null;
            } else {
              _tmpWarnaHex = _cursor.getString(_cursorIndexOfWarnaHex);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new BbmKustomEntity(_tmpId,_tmpNama,_tmpHarga,_tmpIconResId,_tmpWarnaHex,_tmpIsDefault,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps directly to a String, double, Integer, boolean or
  // long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
