/*
 * Reads and deletes rows in the app's SQLite file Thoughts.db, turning each row into a Thought.
 * Each query method opens the shared database field through openDatabase, walks a cursor from the
 * first row until isAfterLast, then closes the cursor and the handle before returning the list.
 * onCreate and onUpgrade do nothing, and openDatabase opens the file without the create flag, so
 * the file must already exist at the app's database path.
 */
package com.garrito.englishthoughts.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrito.englishthoughts.model.Thought;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String databasePath;
    private SQLiteDatabase database;
    private Context context;
    public DatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade means the helper never creates or changes
        // tables itself.
        super(context, "Thoughts.db",null, 1);
        this.context = context;
        // Static and overwritten by each new helper, holding the same directory for every instance
        // within one app.
        DatabaseHelper.databasePath = "/data/data/" + context.getPackageName() + "/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    public List<Thought> getAll(String table_name) {
        List<Thought> wordList = new ArrayList<>();
        //return list object for use
        String query = "select * from " + table_name;
        openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        //querying the database tables
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position as int, text, int, text, text, so the table's column
            // order must match this five-argument constructor.
            Thought wordModel = new Thought(cursor.getInt(0), cursor.getString(1),
                    cursor.getInt(2), cursor.getString(3), cursor.getString(4));
            wordList.add(wordModel);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return wordList;
    }
    public List<Thought> getEntries(String table_name) {
        List<Thought> entryList = new ArrayList<>();
        //return list object for use
        String query = "select * from " + table_name;
        openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        //querying the database tables
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Only the first two columns, an int and a text, are read; any further columns are
            // ignored.
            Thought entryModel = new Thought(cursor.getInt(0), cursor.getString(1));
            entryList.add(entryModel);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return entryList;
    }
    public void openDatabase() {
        // Opens the app's database read-write unless it is already open
        String path = context.getDatabasePath("Thoughts.db").getPath();
        // Reopening only when null or closed lets a caller open the handle early and have later
        // calls reuse it; closeDatabase then closes it for every user of this instance.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }

    }

    public void closeDatabase() {
        //Use this method to close the database.
        if (database != null)
            database.close();
    }
    public void deleteRow(String table_name, int id) {
        openDatabase();
        // The id is an int, so the statement reads like "where id =7"; the handle is left open
        // after the delete.
        database.execSQL("delete from " + table_name + " where id =" + id);
    }
    public List<Thought> getByRef(String table_name, int ref_id) {
        List<Thought> wordList = new ArrayList<>();
        //return list object for use
        String query = "select * from " + table_name+" where ref_id="+ref_id;
        openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        //querying the database tables
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Thought wordModel = new Thought(cursor.getInt(0), cursor.getString(1),cursor.getInt(2),
                    cursor.getInt(3));
            wordList.add(wordModel);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return wordList;
    }
}
