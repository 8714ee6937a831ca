package download.apk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.config.AppConfig;

/**
 * Remembers APK downloads by task id in a small SQLite table: progress, checksum, package, bytes
 * and, once complete, the file's path. Pages ask the progress of a package's download.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "apk_download";
    public static volatile DownloadDbHelper instance;

    public DownloadDbHelper(Context context) {
        super(context, "apk_download.db", null, 1);
    }

    public static DownloadDbHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadDbHelper.class) {
                if (instance == null) {
                    instance = new DownloadDbHelper(AppConfig.getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (task_id INTEGER PRIMARY KEY, progress INTEGER, check_sum TEXT,"
                + " package_name TEXT, so_far INTEGER, total INTEGER, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void saveProgress(int taskId, int progress, String checkSum, String packageName, long soFarBytes, long totalBytes) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("progress", progress);
        values.put("check_sum", checkSum);
        values.put("package_name", packageName);
        values.put("so_far", soFarBytes);
        values.put("total", totalBytes);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveCompleted(int taskId, int progress, String checkSum, String packageName, String path) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("progress", progress);
        values.put("check_sum", checkSum);
        values.put("package_name", packageName);
        values.put("path", path);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteRecord(int taskId) {
        getWritableDatabase().delete(TABLE, "task_id = ?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Progress (0..100) of the latest download of the package, or 0 when there is none.
     */
    public int getProgress(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"progress"}, "package_name = ?",
                new String[]{packageName == null ? "" : packageName}, null, null, "rowid DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
