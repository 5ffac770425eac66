/*
 * Stores User rows through an OrmLite Dao obtained from the shared UserDatabaseHelper. Each data
 * method catches SQLException, prints it and returns a fallback: nothing, 0 or null.
 */
package com.zentavex.study.db;

import android.content.Context;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.model.User;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDao {
	private Context context;
	private UserDatabaseHelper databaseHelper = null;
	private Dao<User, Integer> dao  = null;

    public UserDao(Context ctx){
    	context = ctx;
    	
        try {
			// The application context goes to the helper singleton, which keeps the first context
			// it receives.
			databaseHelper = UserDatabaseHelper.getInstance(context.getApplicationContext());
			dao = databaseHelper.getDao(User.class);
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
        
       
    }
    public void add(User user){

		
		try {
			// createOrUpdate inserts the user or updates the row with the same id, so adding a
			// duplicate overwrites that row.
			dao.createOrUpdate(user);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	
    }
    public int update(User user){
    	int update =0;
		try {
			// Returns the number of rows updated: 0 when no row matched or the update failed.
			update = dao.update(user);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	
		return update;
    }
    public List<User> queryForAll(){
		List<User> allUserList = null;
		try {
			allUserList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns null on failure, unlike the empty list returned when the table has no rows.
		return allUserList;
    }
    public int delete(int userId){
    	int result = 0;
		try {
			DeleteBuilder<User, Integer> deleteBuilder = dao.deleteBuilder();
			// The user id is compared in string form against the UID_KEY column.
			deleteBuilder.where().eq(PrefKeys.UID_KEY,""+userId);
			result  = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return result;
    }
    
    public User getUser(int userId){
		List<User> dbUserList = null;
		try {
			// Returns the first matching row, or null when none matches or the query fails.
			dbUserList = dao.queryForEq(PrefKeys.UID_KEY, userId);
			if(dbUserList.size()>0){
				return dbUserList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return null;
    }


}
