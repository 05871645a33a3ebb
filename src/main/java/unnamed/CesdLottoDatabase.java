/*
 * Opens a prepared SQLite file named "cesdlotto" as an SQLiteOpenHelper, and provides row changes,
 * flattened queries and a few static helpers. prepareDatabase must run before anything opens the
 * helper. It either copies the bundled raw resource into the app's database directory or, when the
 * file already exists, runs one raw SQL script chosen by a number that queryRows reads with filter
 * 18. queryRows builds its SQL through QueryBuilder.buildQuery and turns each row into one
 * delimited string. The database and cursor fields are shared by queryRows, prepareDatabase,
 * executeScript and close, and each of them may reassign or close them.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public final class CesdLottoDatabase extends SQLiteOpenHelper
{
    public static final String[] mediaPermissions = {
    	Manifest.permission.READ_MEDIA_VIDEO,
    	Manifest.permission.READ_MEDIA_AUDIO
    };
    
    /** The context. */
    public final Context context;
    /** The database. */
    public SQLiteDatabase database;
    /** The cursor. */
    public Cursor cursor;    
    
	public CesdLottoDatabase(final Context context)
	{
		// The name matches the getDatabasePath("cesdlotto") calls in prepareDatabase, so the
		// helper opens the file that method copies or updates.
		super(context, "cesdlotto", null, 1);
		this.context = context;
	}
	
	 /**
	  * No tables are created here, so the schema comes only from the copied file. If the helper
	  * opens the database before prepareDatabase runs, an empty file is created, and
	  * prepareDatabase then finds it and skips the copy.
	  */
	 @Override
	public final void onCreate(SQLiteDatabase db) {}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
	/**
	 * Closes the connection last stored in the database field, then lets the helper close its own
	 * connection.
	 */
	@Override
	public final synchronized void close()
	{
		if (database != null && database.isOpen())
			database.close();
		super.close();
	}
	
	public final void prepareDatabase()
	{
		final String[] DATABASE_PATH =
    		{this.context.getDatabasePath("cesdlotto").getAbsolutePath()};
    	final File f = new File(DATABASE_PATH[0]);    		
	    if (! f.exists())
	    {
	        // The databases directory is created first, so the FileOutputStream below can create
	        // the file. No connection is open while the copy is written.
	        f.getParentFile().mkdirs();
	        try
	        {
	            final InputStream is = context.getResources().openRawResource(R.raw.cesdlotto);
	            final String path = context.getDatabasePath("cesdlotto").getAbsolutePath();
	            OutputStream os = null;    	        
        		os = new FileOutputStream(path);
	        	// create a byte array for transferring
	        	final byte[] buffer = new byte[1024];
	        	int length;
	        	// Copies in chunks of up to 1024 bytes and stops when read returns -1 at the end
	        	// of the stream.
	        	while((length  = is.read(buffer)) > 0 )
	        		os.write(buffer, 0 , length);
	        	// close streams
	        	os.flush();
	   			os.close();
	   			is.close();
	        }
	        catch (final IOException e) {throw new Error("Error copying database");}
	    }
	 // check ver
	    else
	    {
    		try
    		{
    			// This connection d is opened directly on the existing file. It is separate from
    			// the helper's own connection, which queryRows opens next.
    			final SQLiteDatabase d = SQLiteDatabase.openDatabase(
    				context.getDatabasePath("cesdlotto").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
    			String x = "";
    			// Filter 18 takes column 0 of each row, so only the first row's first value is
    			// used. No row skips every update.
    			final ArrayList<String> as = queryRows(18, "", "", 0);
    			if (as.size() > 0)
    			{
    				// A value that is not a decimal integer throws NumberFormatException, which
    				// the SQLException catch below does not handle, so it reaches the caller.
    				int y = Integer.valueOf(as.get(0).toString());
    				// Each value from 1 to 9 runs exactly one raw script, and later scripts are
    				// not chained after it. Each line of a script is trimmed and passed to execSQL
    				// as one complete statement.
    				switch(y)
    				{
					case 1:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.sqlupdbone);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
						break;	
					}
					case 2:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.sqlupdbtwo);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
					case 3:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.sqlupdbthree);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
						break;	
					}
					case 4:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.sqlupdbfour);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
						break;	
					}
					case 5:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.radio_stuff);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
					case 6:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.radio_may);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
					case 7:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.sqlupddbfive);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
					case 8:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.radio_august);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e			.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
					case 9:
					{
						try
		    			{
		    				final InputStream is = context.getResources().openRawResource(R.raw.updwordguess);
		    				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
		    				while ((x = buf.readLine()) != null)
		    					d.execSQL(x.trim());
		    				is.close();
		    				d.close();
		    			}
		    			catch (final IOException e) {e			.printStackTrace();}
		    			finally {
		    				if (d != null) d.close();
		    			}
							break;	
					}
    				}
    			}
    			// No row, or a value outside 1 to 9, runs no case, so d is closed here.
    			if (d.isOpen()) d.close();
    		}
    		catch (final SQLException e) 
	        {
		        // An SQLException from any script line is printed, and the lines after it are not
		        // run.
		        e		.printStackTrace();
	        }
    		finally {
    			// Only the helper's database field is closed here; d is closed inside the chosen
    			// case, or after the switch when none runs.
    			if (database != null)
                	database		.close();
    		}
	    }
	}
    
    
	
    /**
     * Returns a value from i to j, with both ends included. For example, (1, 6) calls nextInt(6)
     * and adds 1, giving 1 to 6. If j is less than i, the bound is zero or less and nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int i, int j)
	{
		final Random rand = new Random();
		return rand.nextInt((j - i) + 1) + i;
	}
	
	/**
	 * millis is a duration in milliseconds. For example, 3,723,000 gives hours 1, minute 2 and second 3.
	 * The hour part and its colon are left out when the hour count is zero.
	 */
	public static String formatDuration(final long millis)
	{
	    String hourPart = "";
	    String result = "";
	    
	    // Hours are not wrapped at 24. For example, 90,000,000 ms divided by 3,600,000 gives 25.
	    int hours = (int)( millis / (1000*60*60));
	    if (hours > 0) hourPart = hours + ":";
	    // Minutes come from what is left after whole hours. For 3,723,000, the remainder 123,000
	    // divided by 60,000 gives 2.
	    int minute = (int)(( millis % (1000 * 60 * 60) ) / (1000 * 60));
	    // The same remainder modulo 60,000 leaves 3,000, which divided by 1000 gives 3 seconds.
	    int second = (int)((( millis % (1000 * 60 * 60) ) % (1000 * 60)) / 1000);
	    String secondPart = "";
	    // Values below 10 are passed to StringConcat.concat with "0", and other values with an
	    // empty string.
	    if (second < 10) secondPart = StringConcat.concat(second, "0");
	    else secondPart = StringConcat.concat(second, ""); 
	    
	    String minutePart = "";
	    if (minute < 10) minutePart = StringConcat.concat(minute, "0");
	    else minutePart = StringConcat.concat(minute, "");
	    
	    result =  hourPart + minutePart + ":" + secondPart;
	    
	    return result;
	}
	
	
	/**
	 * Returns 0 to i - 1. An i of zero or less makes nextInt throw IllegalArgumentException.
	 */
	public static Integer randomBelow(final int i)
	{
		final Random rand = new Random();
	    return Integer.valueOf(rand.nextInt(i));
	}
	
	/**
	 * Uses the default locale's default date and time style.
	 */
	public static String currentDateTime()
	{
		final DateFormat dateFormat
		= DateFormat.getDateTimeInstance();
	    final Date date = new Date();
	    
	  return dateFormat.format(date);
	}
    
    public final boolean insert(final String table, final ContentValues values)
    {
    	SQLiteDatabase db = null;
    	try
    	{
    		// The helper's connection is kept open after the call. Only the transaction is ended.
    		db = getWritableDatabase();
        
    		db.beginTransaction();
        
    		// With CONFLICT_IGNORE, a row that breaks a constraint is skipped and -1 comes back,
    		// so the method returns false and commits nothing.
    		final double rowId = db
    				.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    		if (rowId == -1)
    			return false;
    		else
    			db.setTransactionSuccessful();
    	}
    	catch (final Exception ex)
    	{
    		ex		.printStackTrace();
    		return false;
    	}
    	finally
    	{
    		// endTransaction commits only when setTransactionSuccessful ran first. The return
    		// statements inside try still pass through this block, so a failure rolls back.
    		if (db != null && db.isOpen())
                db.endTransaction();
    	}
    	
    	return true;
    }
    
    /**
     * An empty whereClause updates every row in table. A null whereClause throws inside the try, so
     * the method returns false.
     */
    public final boolean update(final String table, final ContentValues values, final String whereClause, final String[] whereArgs)
    {
    	SQLiteDatabase db = null;
    	try
    	{
    		db = getWritableDatabase();
        
    		db.beginTransaction();
        
    		int rowsChanged;
    		// An empty string is turned into a null clause, and the whereArgs are then ignored.
    		if (whereClause.equals(""))
                rowsChanged = db
                		.updateWithOnConflict(table, values, null, null, SQLiteDatabase.CONFLICT_IGNORE);
            else
            	rowsChanged = db
                		.updateWithOnConflict(table, values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
    		// Zero rows changed still counts as success and is committed.
    		if (rowsChanged == -1)
    			return false;
    		else
            	db.setTransactionSuccessful();
    	}
    	catch (final Exception ex)
    	{
    		ex		.printStackTrace();
    		return false;
    	}
    	finally
    	{
    		if (db != null && db.isOpen())
                db.endTransaction();
    	}
    	
    	return true;
    }
    
    public final boolean delete(final String table, final String whereClause, final String[] whereArgs)
    {
    	boolean f = true;
    	SQLiteDatabase db = null;
    	try
    	{
    		db = getWritableDatabase();
        
    		db.beginTransaction();
        
    		Integer rowsChanged;
    		// Passing "1" as the clause deletes every row and makes delete return the number
    		// removed. A null whereClause throws, which the catch turns into false.
    		if (whereClause.equals(""))
                rowsChanged = db.delete(table, "1", null);
            else
            	rowsChanged = db.delete(table, whereClause, whereArgs);
    		// Any count that is not negative commits, so deleting zero matching rows returns true.
    		if (rowsChanged > 0 || rowsChanged == 0)
    			db.setTransactionSuccessful();
    		else
    			f = false;
    	}
    	catch (final Exception ex)
    	{
    		ex		.printStackTrace();
    		f = false;
    	}
    	finally
    	{
    		if (db != null && db.isOpen())
                db.endTransaction();
    	}
    	
    	return f;
    }
	
	public final ArrayList<String> queryRows(final Integer filter,
			final String qry, final String s, final Integer n)
	{
		final ArrayList<String> al = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
        try
        {
        	// The filter code selects both the SQL built by QueryBuilder and, below, the way each
        	// row is flattened.
        	final String qryFilter = QueryBuilder.buildQuery(filter, qry, s);
        	database = null;
        	database = getReadableDatabase();
        	// No selection arguments are passed, so any values must already be inside the SQL
        	// string.
        	cursor = database.rawQuery(qryFilter, null);
        	if (cursor.moveToFirst())
        	{
        		do
        		{
        			// Filter 0 joins three columns with "|", so a row a, b, c gives "a|b|c". A
        			// filter code with no case here adds the previous row's string again, or an
        			// empty string for the first row.
        			switch (filter)
        			{
        				case 0:
        				{
        					sb = new StringBuilder(cursor.getString(0)+"|"+
                					cursor.getString(1)+"|"+
                					cursor.getString(2));
        				}
        				break;
        				case 2:
        				case 8:
        				{
        					sb = new StringBuilder(cursor.getString(0));
        				}
        				break;
        				case 4:
        				case 6:
        				case 7:
        				{
        					sb = new StringBuilder(cursor.getString(1));
        				}
        				break;
        				case 5:
        				{
        					sb = new StringBuilder();
        					// Every column is followed by "|", so the string ends with a trailing
        					// "|".
        					for (int i = 0; i < cursor.getColumnCount(); i++)
        	    			{
        						sb.append(cursor.getString(i));
        						sb.append("|");
        	    			}
        				}
        				break;
        				case 9:
        				case 10:
        				{
        					sb = new StringBuilder(cursor.getString(0)+"^"+
                					cursor.getString(1)+"^"+
                					cursor.getString(2));
        				}
        				break;
        				case 11:
        				{
        					// Filter 11 skips column 3 and joins columns 0, 1, 2 and 4.
        					sb = new StringBuilder(cursor.getString(0)+"^"+
                			cursor.getString(1)+"^"+
                			cursor.getString(2)+"^"+
                			cursor.getString(4));
        				}
        				break;
        				case 12:
        				{
        					sb = new StringBuilder(cursor.getString(0)+"^"+
                					cursor.getString(1)+"^"+
                					cursor.getString(2)+"^"+
                					cursor.getString(3)+"^"+
                					cursor.getString(4)+"^"+
                					cursor.getString(5)+"^"+
                					cursor.getString(6));
        				}
        				break;
        				case 13:
        				{
        					sb = new StringBuilder(cursor.getString(0)+"^"+
        							cursor.getString(1)+"^"+
        							cursor.getString(2)+"^"+
        							cursor.getString(3));
        				}
        				break;
        				case 14:
        				{
        					sb = new StringBuilder(cursor.getString(0));
        				}
        				break;
        				case 15:
        				{
        					sb = new StringBuilder();
        					for (int i = 0; i < cursor.getColumnCount(); i++)
        	    			{
        						// Filter 15 writes each column as its name, "^", its value and
        						// "|". For example, columns id=5 and name=x give "id^5|name^x|".
        						sb.append(cursor.getColumnName(i));
        						sb.append("^");
        						sb.append(cursor.getString(i));
        						sb.append("|");
        	    			}
        				}
        				break;
        				case 17:
        				case 20:
        				case 26:
        				case 25:
        				{
        					// Column n is read here. A null n throws during unboxing, and the
        					// catch then returns the rows gathered so far.
        					sb = new StringBuilder(cursor.getString(n));
        				}
        				break;
        				case 28:
        				case 24:
        				case 21:
        				{
        					sb = new StringBuilder(cursor.getString(0));
        				}
        				break;
        				case 18:
    					{
    						sb = new StringBuilder(cursor.getString(0));
    					}
    					break;
        				case 30:
        				case 23:
        				case 22:
        				case 19:
        				case 16:
        				{
        					sb = new StringBuilder();
        					for (int i = 0; i < cursor.getColumnCount(); i++)
        	    			{
        						sb.append(cursor.getString(i));
        						sb.append("|");
        	    			}
        				}
        				break;
        				case 31:
        				{
        					sb = new StringBuilder(cursor.getString(n));
        				}
        				break;
        				case 27:
        				{
        					sb = new StringBuilder();
        					for (int i = 0; i < cursor.getColumnCount(); i++)
        					{
        						sb.append(cursor.getString(i));
        						sb.append("^");
        					}
        				}
        				break;
        			}
        			al		.add(sb.toString());
        		}
        		while (cursor.moveToNext());
        	};
        }
        catch (final Exception e){}
	    finally
	    {
	    	// Only the cursor is closed here. The database field stays open for close or
	    	// prepareDatabase to close later.
	    	if(cursor != null && !cursor.isClosed())
	        		cursor		.close();
        }
        
		return al;
    }
	
	public final void executeScript(String r)
	{
		try
		{
			final SQLiteDatabase d = getWritableDatabase();
			String x;
			InputStream is = null;
			
			try
			{
				is = context.getResources().openRawResource(
        	    context.getResources().getIdentifier(r, "raw", context.getPackageName()));
				final BufferedReader buf = new BufferedReader(new InputStreamReader(is));
			
				while ((x = buf.readLine()) != null)
				{
				    x = x.trim();
				    // Each line must be one complete statement. An SQLException stops the
				    // remaining lines and is printed by the outer catch.
				    d.execSQL(x);
				}

				is.close();
			}
        	catch (final IOException e)
        	{	
				e.printStackTrace();
        	}
        	finally
        	{
        		// a statement that fails skips the close above
        		if (is != null) try { is.close(); } catch (final IOException e) { }
        	}
		}
		catch (final SQLException sq)
		{
			 sq.printStackTrace();
		}
		finally
		{
			// This closes the connection held in the database field, not a separate one opened for
			// this script.
			if (database != null && database.isOpen())
                database.close();
		}
	}

}
