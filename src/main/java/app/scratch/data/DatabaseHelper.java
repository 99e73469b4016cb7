/*
 * Keeps the app's reward ledger in SQLite and works out the reward amounts written to it. Each
 * reward becomes a _transaction row stamped with the day, zero-based month and year, plus a Shared
 * flag. countTodayEntries finds rows by those same stamps, and totalAmount sums every row.
 * onCreate builds three tables and onUpgrade rebuilds them empty; randomReward is static and uses
 * no database.
 */
package app.scratch.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        // Opens the database file under this name at schema version 11; a different stored version
        // makes SQLiteOpenHelper run onUpgrade, which discards all rows.
        super(context, "Scratch_n_earn_db_2", null, 11);
    }

    // Returns 0 when the current second is a multiple of ten; otherwise a random
    // reward whose range depends on the subscription flag and the points band.
    public static int randomReward(boolean iSubscribed, int points) {
        Random rand = new Random();
        Calendar calendar = Calendar.getInstance();
        int randomNumber;
        // SECOND runs from 0 to 59, so in the six seconds 0, 10, ..., 50 of each minute the method
        // returns 0 whatever the other inputs are.
        if (calendar.get(Calendar.SECOND) % 10 != 0) {
            if (iSubscribed) {
                // Subscribers get nextInt(4), which is 0 to 3 and is returned as 1 to 4; points
                // are not consulted.
                randomNumber = rand.nextInt(4);
            } else if (points >= 0 && points <= 100) {
                randomNumber = rand.nextInt(7);
            } else if (points > 100 && points < 200) {
                randomNumber = rand.nextInt(3);
            } else if (points >= 200 && points < 300) {
                // Example: not subscribed, points 250, second 17: the 200 to 299 band draws
                // nextInt(5), which is 0 to 4, and the method returns 1 to 5.
                randomNumber = rand.nextInt(5);
            } else if (points >= 300 && points < 400) {
                randomNumber = rand.nextInt(4);
            } else if (points >= 400 && points < 500) {
                randomNumber = rand.nextInt(3);
            } else if (points >= 500 && points < 600) {
                randomNumber = rand.nextInt(2);
            } else if (points >= 600 && points < 700) {
                // nextInt(1) is always 0, so this band always returns 1; negative points and
                // points of 700 or more return 0 below.
                randomNumber = rand.nextInt(1);
            } else {
                return 0;
            }
            return randomNumber + 1;
        }
        return 0;
    }

    public int countTodayEntries() {
        Calendar calendar = Calendar.getInstance();

        // The month comes from Calendar.MONTH, which starts at 0 for January, the same value
        // insertTransaction stores. Only rows with Shared=0 are counted, so shared rewards are
        // left out.
        String selectQuery = ("SELECT  * FROM _transaction where _YEAR=" + calendar.get(Calendar.YEAR) + "    and " +
                "_DATE" + "=" + calendar.get(Calendar.DAY_OF_MONTH) + "    and " +
                "_MONTH" + "=" + calendar.get(Calendar.MONTH) + "    and " +
                "Shared" + "=0");
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor = db2.rawQuery(selectQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int totalAmount() {
        SQLiteDatabase db = getWritableDatabase();
        // Reads every row from every day, shared or not; an empty table gives 0.
        Cursor awardsCursor = db.query("_transaction", new String[]{"Amount"}, null, null, null, null, null);
        int totalAmount = 0;
        while (awardsCursor.moveToNext()) {
            totalAmount = totalAmount + awardsCursor.getInt(awardsCursor.getColumnIndex("Amount"));
        }
        awardsCursor.close();
        return totalAmount;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These statements must stay identical to the ones in onUpgrade, or new and upgraded
        // installs end up with different schemas.
        db.execSQL("CREATE TABLE IF NOT EXISTS userMaster(id INTEGER PRIMARY KEY AUTOINCREMENT,_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS _transaction (id INTEGER PRIMARY KEY AUTOINCREMENT,_DATE INTEGER ,_MONTH INTEGER ,_YEAR INTEGER ,Shared INTEGER ,Amount INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS _PayOutransaction (Id INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version1, int version2) {

        // The old and new version numbers are ignored: any upgrade drops all three tables, losing
        // every stored reward and payment id, then recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS userMaster");
        db.execSQL("DROP TABLE IF EXISTS _transaction");
        db.execSQL("DROP TABLE IF EXISTS _PayOutransaction");
        db.execSQL("CREATE TABLE IF NOT EXISTS userMaster(id INTEGER PRIMARY KEY AUTOINCREMENT,_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS _transaction (id INTEGER PRIMARY KEY AUTOINCREMENT,_DATE INTEGER ,_MONTH INTEGER ,_YEAR INTEGER ,Shared INTEGER ,Amount INTEGER )");
        db.execSQL("CREATE TABLE IF NOT EXISTS _PayOutransaction (Id INTEGER )");
    }

    public long insertTransaction(int amount, int shared) {

        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Amount", amount);
        values.put("_DATE", date);
        values.put("_MONTH", month);
        values.put("_YEAR", year);
        values.put("Shared", shared);
        long id = db.insert("_transaction", null, values);
        db.close();
        return id;
    }

    public ArrayList<String> getPaymentIds() {
        ArrayList<String> paymentIds = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Id is an INTEGER column; getString returns its text form, so a stored 42 comes back as
        // "42".
        Cursor cursor = db.query("_PayOutransaction", new String[]{"Id"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            paymentIds.add(cursor.getString(cursor.getColumnIndex("Id")));
        }
        cursor.close();
        return paymentIds;
    }
}
