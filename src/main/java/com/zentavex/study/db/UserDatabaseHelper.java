/*
 * Opens the SQLite database that holds the User table through OrmLite. The table is created on
 * first open and dropped and recreated whenever the version number rises. getInstance hands out
 * one shared helper, which UserDao uses.
 */
package com.zentavex.study.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zentavex.study.model.User;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UserDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final static String DATABASE_NAME = "sample.db";
    /**
     * Raising this number triggers onUpgrade, which discards all stored users.
     */
    private final static int DATABASE_VERSION = 5;
    
    private static UserDatabaseHelper instance;

    private UserDatabaseHelper(Context context){
    	super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
    /**
     * Public constructor for other database names or versions; it does not touch the shared
     * instance.
     */
    public UserDatabaseHelper(Context context, String databaseName,
            SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }
    
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {

            TableUtils.createTable(connectionSource, User.class);
            Log.d("dbhelper", "onCreate");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int i, int i2) {

        try {

            // ignoreErrors is true, so a missing table does not stop the drop; every row is lost
            // before onCreate rebuilds the table.
            TableUtils.dropTable(connectionSource, User.class, true);
            // after we drop the old databases, we create the new ones
            onCreate(sqLiteDatabase, connectionSource);
            Log.d("dbhelper", "onUpgrade");

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
	/**
	 * The first caller's context builds the instance, and contexts passed later are ignored.
	 */
	public static synchronized UserDatabaseHelper getInstance(Context context) {

		if (instance == null) {
			synchronized (UserDatabaseHelper.class) {
				if (instance == null)
					instance = new UserDatabaseHelper(context);
			}
		}

		return instance;
	}	

}
