/*
 * Implements AppDatabase on Room by supplying the open helper that creates, checks and drops the
 * three tables, an invalidation tracker over those tables, and one lazily built instance of each
 * DAO. When the file is opened, Room compares the identity hash stored in room_master_table with
 * the hashes passed to RoomOpenHelper. On first creation createAllTables runs before onCreate, and
 * onOpen stores the connection and starts the tracker before user callbacks. Table names and
 * columns are repeated in the CREATE statements, the validation maps, clearAllTables and the
 * tracker, so a change must be made in all of them.
 */
package com.talvivik.app.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.talvivik.app.data.local.dao.BbmKustomDao
import com.talvivik.app.data.local.dao.BbmKustomDao_Impl
import com.talvivik.app.data.local.dao.KendaraanKustomDao
import com.talvivik.app.data.local.dao.KendaraanKustomDao_Impl
import com.talvivik.app.data.local.dao.RiwayatDao
import com.talvivik.app.data.local.dao.RiwayatDao_Impl

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first use and then reused; lazy's default mode is synchronized, so
   * concurrent first calls share one instance, and the alias getters in AppDatabase return that
   * same object.
   */
  private val _kendaraanKustomDao: Lazy<KendaraanKustomDao> = lazy {
    KendaraanKustomDao_Impl(this)
  }

  private val _bbmKustomDao: Lazy<BbmKustomDao> = lazy {
    BbmKustomDao_Impl(this)
  }

  private val _riwayatDao: Lazy<RiwayatDao> = lazy {
    RiwayatDao_Impl(this)
  }

  // Skema versi 4; hash identitas dicocokkan dengan room_master_table saat dibuka
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings after the delegate are the identity hash and an older-format hash; the
    // first must equal the value written into room_master_table below, or Room refuses to open the
    // existing file as this schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(4) {
      // IF NOT EXISTS keeps a repeated run harmless, and each column's type and NOT NULL flag here
      // must match the expected TableInfo built in onValidateSchema.
      override fun createAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `kendaraan_kustom` (`id` TEXT NOT NULL, `nama` TEXT NOT NULL, `tipe` TEXT NOT NULL, `rasio_konsumsi` REAL NOT NULL, `is_default` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bbm_kustom` (`id` TEXT NOT NULL, `nama` TEXT NOT NULL, `harga` REAL NOT NULL, `icon_res_id` INTEGER, `warna_hex` TEXT, `is_default` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `riwayat` (`id` TEXT NOT NULL, `lokasi_asal` TEXT NOT NULL, `lokasi_tujuan` TEXT NOT NULL, `jarak_km` REAL NOT NULL, `total_biaya` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `total_liter` REAL NOT NULL, `nama_kendaraan` TEXT NOT NULL, `nama_bbm` TEXT NOT NULL, `origin_lat` REAL NOT NULL, `origin_lng` REAL NOT NULL, `dest_lat` REAL NOT NULL, `dest_lng` REAL NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single identity row, so recreating the tables overwrites the
        // old hash instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b31a66d0ff127f539772920e2d8c9aae')")
      }

      // Used when Room discards the data, as with fallbackToDestructiveMigration; tables are
      // dropped first, then each registered callback receives onDestructiveMigration, and a null
      // callback list skips that step.
      override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `kendaraan_kustom`")
        connection.execSQL("DROP TABLE IF EXISTS `bbm_kustom`")
        connection.execSQL("DROP TABLE IF EXISTS `riwayat`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(connection)
          }
        }
      }

      // Runs after createAllTables, so callbacks that seed rows find the tables already in place.
      override fun onCreate(connection: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(connection)
          }
        }
      }

      override fun onOpen(connection: SupportSQLiteDatabase) {
        // The connection is stored and the invalidation tracker initialised on it before user
        // onOpen callbacks run, so a callback that writes through the database already has change
        // tracking in place.
        mDatabase = connection
        internalInitInvalidationTracker(connection)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(connection)
          }
        }
      }

      override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SupportSQLiteDatabase) {
      }

      // Builds the expected shape of each table, reads the live one with TableInfo.read and
      // compares them in the order kendaraan_kustom, bbm_kustom, riwayat, returning at the first
      // mismatch with Expected and Found text. For example, if bbm_kustom.harga were stored as
      // INTEGER, the first table passes, the result is false with a bbm_kustom message, and
      // riwayat is never read.
      override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsKendaraanKustom: MutableMap<String, TableInfo.Column> = HashMap(6)
        // Arguments are name, SQL type, not-null flag and position in the primary key, so id gets
        // 1 as the sole key column and every other column gets 0.
        _columnsKendaraanKustom.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsKendaraanKustom.put("nama", TableInfo.Column("nama", "TEXT", true, 0, null, 1))
        _columnsKendaraanKustom.put("tipe", TableInfo.Column("tipe", "TEXT", true, 0, null, 1))
        _columnsKendaraanKustom.put("rasio_konsumsi", TableInfo.Column("rasio_konsumsi", "REAL", true, 0, null, 1))
        _columnsKendaraanKustom.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, 1))
        _columnsKendaraanKustom.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        // Empty foreign-key and index sets mean the live table must have none either, since
        // TableInfo equality compares them too.
        val _foreignKeysKendaraanKustom: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesKendaraanKustom: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoKendaraanKustom: TableInfo = TableInfo("kendaraan_kustom", _columnsKendaraanKustom,
            _foreignKeysKendaraanKustom, _indicesKendaraanKustom)
        val _existingKendaraanKustom: TableInfo = TableInfo.read(connection, "kendaraan_kustom")
        if (!_infoKendaraanKustom.equals(_existingKendaraanKustom)) {
          return RoomOpenHelper.ValidationResult(false,
              "kendaraan_kustom(com.talvivik.app.data.local.entity.KendaraanKustomEntity).\n Expected:\n" +
              _infoKendaraanKustom + "\n Found:\n" + _existingKendaraanKustom)
        }
        val _columnsBbmKustom: MutableMap<String, TableInfo.Column> = HashMap(7)
        _columnsBbmKustom.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsBbmKustom.put("nama", TableInfo.Column("nama", "TEXT", true, 0, null, 1))
        _columnsBbmKustom.put("harga", TableInfo.Column("harga", "REAL", true, 0, null, 1))
        // icon_res_id and warna_hex are the only nullable columns in the schema, matching their
        // lack of NOT NULL in createAllTables; changing either side alone makes validation fail.
        _columnsBbmKustom.put("icon_res_id", TableInfo.Column("icon_res_id", "INTEGER", false, 0, null, 1))
        _columnsBbmKustom.put("warna_hex", TableInfo.Column("warna_hex", "TEXT", false, 0, null, 1))
        _columnsBbmKustom.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, 1))
        _columnsBbmKustom.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysBbmKustom: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBbmKustom: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoBbmKustom: TableInfo = TableInfo("bbm_kustom", _columnsBbmKustom, _foreignKeysBbmKustom,
            _indicesBbmKustom)
        val _existingBbmKustom: TableInfo = TableInfo.read(connection, "bbm_kustom")
        if (!_infoBbmKustom.equals(_existingBbmKustom)) {
          return RoomOpenHelper.ValidationResult(false,
              "bbm_kustom(com.talvivik.app.data.local.entity.BbmKustomEntity).\n Expected:\n" +
              _infoBbmKustom + "\n Found:\n" + _existingBbmKustom)
        }
        val _columnsRiwayat: MutableMap<String, TableInfo.Column> = HashMap(13)
        _columnsRiwayat.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsRiwayat.put("lokasi_asal", TableInfo.Column("lokasi_asal", "TEXT", true, 0, null, 1))
        _columnsRiwayat.put("lokasi_tujuan", TableInfo.Column("lokasi_tujuan", "TEXT", true, 0, null, 1))
        _columnsRiwayat.put("jarak_km", TableInfo.Column("jarak_km", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("total_biaya", TableInfo.Column("total_biaya", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsRiwayat.put("total_liter", TableInfo.Column("total_liter", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("nama_kendaraan", TableInfo.Column("nama_kendaraan", "TEXT", true, 0, null, 1))
        _columnsRiwayat.put("nama_bbm", TableInfo.Column("nama_bbm", "TEXT", true, 0, null, 1))
        _columnsRiwayat.put("origin_lat", TableInfo.Column("origin_lat", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("origin_lng", TableInfo.Column("origin_lng", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("dest_lat", TableInfo.Column("dest_lat", "REAL", true, 0, null, 1))
        _columnsRiwayat.put("dest_lng", TableInfo.Column("dest_lng", "REAL", true, 0, null, 1))
        val _foreignKeysRiwayat: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRiwayat: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoRiwayat: TableInfo = TableInfo("riwayat", _columnsRiwayat, _foreignKeysRiwayat,
            _indicesRiwayat)
        val _existingRiwayat: TableInfo = TableInfo.read(connection, "riwayat")
        if (!_infoRiwayat.equals(_existingRiwayat)) {
          return RoomOpenHelper.ValidationResult(false,
              "riwayat(com.talvivik.app.data.local.entity.RiwayatEntity).\n Expected:\n" +
              _infoRiwayat + "\n Found:\n" + _existingRiwayat)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b31a66d0ff127f539772920e2d8c9aae", "e1e5fdd610da30dc07e7db447af192b5")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
	    config.context,
	    config.name,
	    _openCallback,
	    false,
	    false)
    // The helper comes from the factory on the configuration, so a factory set on the builder
    // replaces the default SQLite implementation without touching this class.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // No shadow tables or views exist, so both maps are empty and only these three names are
    // watched; a table left out here would not notify observers of its changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "kendaraan_kustom",
        "bbm_kustom", "riwayat")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if a
      // statement throws, endTransaction rolls them all back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `kendaraan_kustom`")
      _db.execSQL("DELETE FROM `bbm_kustom`")
      _db.execSQL("DELETE FROM `riwayat`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run in finally, even after a failed delete; the full checkpoint
      // moves write-ahead log pages into the main file, and VACUUM is skipped while an outer
      // transaction is open because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(KendaraanKustomDao::class.java, KendaraanKustomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BbmKustomDao::class.java, BbmKustomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RiwayatDao::class.java, RiwayatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Both this and getAutoMigrations return empty collections, so there are no automatic
   * migrations; with the builder in AppDatabase adding no manual ones, a version change falls
   * through to fallbackToDestructiveMigration and drops all three tables.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun kendaraanKustomDao(): KendaraanKustomDao = _kendaraanKustomDao.value

  public override fun bbmKustomDao(): BbmKustomDao = _bbmKustomDao.value

  public override fun riwayatDao(): RiwayatDao = _riwayatDao.value
}
