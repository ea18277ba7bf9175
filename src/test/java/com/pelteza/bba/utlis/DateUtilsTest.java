/*
 * Checks DateUtils' relative time labels against inputs built from the current clock, so each
 * expectation holds on whatever day the suite runs. Each test formats a Calendar into the string
 * shape the methods parse, then compares the result with a label derived from that same Calendar.
 */
package com.pelteza.bba.utlis;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void chatTimesOlderThanTwoDaysShowMonthDayAndTime_emptyShowsZero() {
        Calendar old = Calendar.getInstance();
        // Ten days back is well before yesterday, so the expected label is month-day plus time.
        // The double space and the unpadded "9:05" are part of the expected format.
        old.add(Calendar.DAY_OF_YEAR, -10);
        old.set(Calendar.HOUR_OF_DAY, 9);
        old.set(Calendar.MINUTE, 5);
        String input = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(old.getTime());
        String expected = new SimpleDateFormat("MM-dd", Locale.US).format(old.getTime()) + "  9:05";

        assertEquals(expected, DateUtils.getTimeAfter(input));
        assertEquals(expected, DateUtils.getChatTimeAfter(input));
        // An empty input is expected to give "0" instead of a date label.
        assertEquals("0", DateUtils.getTimeAfter(""));
    }

    @Test
    public void aTimeOnTheDayBeforeShowsYesterday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        // Minute one of yesterday gives "0:01". This checks that the hour after 昨天 is not
        // zero-padded.
        yesterday.set(Calendar.MINUTE, 1);
        String input = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(yesterday.getTime());

        assertEquals("昨天0:01", DateUtils.getTimeAfter(input));
        assertEquals("昨天0:01", DateUtils.getChatTimeAfter(input));
    }

    @Test
    public void dayCountsIncludeTodayAndDaysAheadFormatAsDates() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // Today counts as day 1. A string that does not parse is expected to give 0, not an
        // exception.
        assertEquals(1, DateUtils.getDayAfter(today));
        assertEquals(0, DateUtils.getDayAfter("not a date"));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // cuteDays(1) is expected to return the date one day ahead, in the same yyyy-MM-dd shape.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()), DateUtils.cuteDays(1));
    }
}
