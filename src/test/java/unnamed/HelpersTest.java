/*
 * Plain JUnit checks of AppHelpers on small inputs. The future tests complete PendingFuture inputs
 * by hand and watch the outcome through a listener that records values or failure messages in a
 * list. The listener is called with Runnable::run, so results land in the list before each
 * assertion. The other tests cover JSON parsing, cookie date parsing, hex output and bounding
 * boxes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.maplibre.geojson.Point;

/** AppHelpers' library helpers on small inputs. */
public final class HelpersTest {

    /**
     * Success adds the value and failure adds the exception's message, so one list can be compared
     * against either outcome.
     */
    private static FutureListener recordInto(List<Object> seen) {
        return new FutureListener() {
            @Override public void onSuccess(Object value) { seen.add(value); }
            @Override public void onFailure(Throwable t) { seen.add(t.getMessage()); }
        };
    }

    @Test
    public void aWrappedFutureCompletesWithItsInputAndDoesNotCancelIt() throws Exception {
        PendingFuture input = new PendingFuture();
        // The listener is added before the input completes, so the recorded "done" shows that
        // completion passes through the wrapper.
        ObservableFuture wrapped = AppHelpers.nonCancellationPropagating(input);
        List<Object> seen = new ArrayList<>();
        AppHelpers.addListenerOn(wrapped, recordInto(seen), Runnable::run);
        input.set("done");
        assertEquals(Arrays.asList("done"), seen);

        PendingFuture other = new PendingFuture();
        // Cancelling the wrapper must leave the wrapped input uncancelled.
        AppHelpers.nonCancellationPropagating(other).cancel(true);
        assertFalse(other.isCancelled());
        // Once the input is already done, wrapping it answers the same object.
        assertSame(input, AppHelpers.nonCancellationPropagating(input));
    }

    @Test
    public void allAsListGathersValuesInOrderAndFailsWithAnInput() throws Exception {
        PendingFuture a = new PendingFuture(), b = new PendingFuture();
        // b finishes first, yet the list stays unfinished until a completes and then holds the
        // values in input order, 1 then 2.
        CombinedFuture all = AppHelpers.allAsList(Arrays.asList(a, b));
        b.set(2);
        assertFalse(all.isDone());
        a.set(1);
        assertEquals(Arrays.asList(1, 2), all.get());

        PendingFuture c = new PendingFuture();
        CombinedFuture failed = AppHelpers.allAsList(Arrays.asList(c));
        // A failed input fails the combined future with that input's message.
        c.failWith(new IllegalStateException("no"));
        List<Object> seen = new ArrayList<>();
        AppHelpers.addListenerOn(failed, recordInto(seen), Runnable::run);
        assertEquals(Arrays.asList("no"), seen);
    }

    @Test
    public void parseJsonReadsOneWholeDocument() {
        // One whole document parses, including the literal null. Text with a trailing second
        // value, such as "1 2", throws JsonFormatException.
        assertEquals(3, AppHelpers.parseJson("{\"steps\": [1, 2, 3]}").getAsJsonObject().getAsJsonArray("steps").size());
        assertTrue(AppHelpers.parseJson("null").isJsonNull());
        try {
            AppHelpers.parseJson("1 2");
            fail("trailing value accepted");
        } catch (JsonFormatException expected) {
        }
    }

    @Test
    public void cookieDatesParseInAnyTokenOrderAndRejectImpossibleDays() {
        // The first argument is the text's length. Tokens may come in any order and two-digit
        // years count as 15 → 2015 and 97 → 1997, so two of the spellings give 1445412480000,
        // which is 2015-10-21 07:28:00 UTC.
        assertEquals(1445412480000L, AppHelpers.parseDateMillis(29, "Wed, 21 Oct 2015 07:28:00 GMT"));
        assertEquals(1445412480000L, AppHelpers.parseDateMillis(20, "07:28:00 Oct-21-15 x"));
        assertEquals(881971200000L, AppHelpers.parseDateMillis(22, "13 Dec 97 00:00:00 GMT"));
        // Rejected: the 31st of April, a date without a time, and the year 1500.
        for (String bad : new String[] {"31 Apr 2015 07:28:00", "21 Oct 2015", "21 Oct 1500 07:28:00"}) {
            try {
                AppHelpers.parseDateMillis(bad.length(), bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void hexHasNoLeadingZerosAndKeepsNegativeNibbles() {
        // No leading zeros, zero is "0", and negatives print as their unsigned 32-bit value, so -1
        // is ffffffff. Parsing the output back as unsigned base 16 returns 419.
        assertEquals("0", AppHelpers.toHexString(0));
        assertEquals("1a3", AppHelpers.toHexString(419));
        assertEquals("ffffffff", AppHelpers.toHexString(-1));
        assertEquals(419, Integer.parseUnsignedInt(AppHelpers.toHexString(419), 16));
    }

    @Test
    public void aBoundingBoxIsWestSouthEastNorth() {
        ArrayList<Point> points = new ArrayList<>();
        points.add(Point.fromLngLat(3.38, 6.52));
        points.add(Point.fromLngLat(3.30, 6.60));
        // The box is min longitude, min latitude, max longitude, max latitude: 3.30, 6.52, 3.38,
        // 6.60, compared with zero tolerance.
        assertArrayEquals(new double[] {3.30, 6.52, 3.38, 6.60}, AppHelpers.bboxOf(points), 0);
    }
}
