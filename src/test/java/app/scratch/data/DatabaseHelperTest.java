/*
 * Checks two ledger rules of DatabaseHelper. The first is the reward bands of randomReward, which
 * depend on the second of the current minute, the subscribed flag and the points held. The second
 * is how the ledger counts today's unshared wins while summing every stored amount. The reward
 * test pins Calendar.getInstance with a Mockito static mock and samples many draws, while the
 * ledger test writes rows through insertTransaction and one row straight into the _transaction
 * table.
 */
package app.scratch.data;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ledger rules that scratching cards rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** The rewards drawn many times at the given second of the minute. */
    private static Set<Integer> rewards(int second, boolean subscribed, int points) {
        // Built before the static mock opens, since inside it an unstubbed Calendar.getInstance
        // would return the mock's default null instead of a real calendar.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.SECOND, second);
        Set<Integer> seen = new HashSet<>();
        try (MockedStatic<Calendar> calendar = mockStatic(Calendar.class)) {
            calendar.when(Calendar::getInstance).thenReturn(at);
            // 300 draws collect the distinct rewards, so every value of a band of up to seven is
            // expected to appear; the static mock is closed when the try block ends.
            for (int i = 0; i < 300; i++) {
                seen.add(DatabaseHelper.randomReward(subscribed, points));
            }
        }
        return seen;
    }

    private static Set<Integer> setOf(Integer... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void randomRewardBands() {
        // At second 5, unsubscribed players with 0 or 100 points get 1 to 7 and 700 points gets
        // only 0; at seconds 0 and 30 the result is 0 whatever the rest.
        assertEquals(setOf(1, 2, 3, 4), rewards(5, true, 5000));
        assertEquals(setOf(1, 2, 3, 4, 5, 6, 7), rewards(5, false, 0));
        assertEquals(setOf(1, 2, 3, 4, 5, 6, 7), rewards(5, false, 100));
        assertEquals(setOf(1, 2, 3), rewards(5, false, 150));
        assertEquals(setOf(1, 2, 3, 4, 5), rewards(5, false, 250));
        assertEquals(setOf(1, 2, 3, 4), rewards(5, false, 350));
        assertEquals(setOf(1, 2, 3), rewards(5, false, 450));
        assertEquals(setOf(1, 2), rewards(5, false, 550));
        assertEquals(setOf(1), rewards(5, false, 600));
        assertEquals(setOf(1, 2, 3, 4, 5), rewards(5, false, 200));
        assertEquals(setOf(0), rewards(5, false, 700));
        assertEquals(setOf(0), rewards(30, true, 50));
        assertEquals(setOf(0), rewards(0, false, 50));
    }

    @Test
    public void ledgerCountsTodaysUnsharedWinsAndSumsAll() {
        DatabaseHelper ledger = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, ledger.totalAmount());

        ledger.insertTransaction(5, 0);
        ledger.insertTransaction(3, 0);
        ledger.insertTransaction(7, 1);
        ContentValues yesterday = new ContentValues();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.put("_DATE", day.get(Calendar.DAY_OF_MONTH));
        yesterday.put("_MONTH", day.get(Calendar.MONTH));
        yesterday.put("_YEAR", day.get(Calendar.YEAR));
        yesterday.put("Shared", 0);
        yesterday.put("Amount", 11);
        ledger.getWritableDatabase().insert("_transaction", null, yesterday);

        // Only the two unshared rows dated today count, because the row with Shared 1 and
        // yesterday's row are left out, while the total adds all four: 5 + 3 + 7 + 11 = 26.
        assertEquals(2, ledger.countTodayEntries());
        assertEquals(26, ledger.totalAmount());
    }
}
