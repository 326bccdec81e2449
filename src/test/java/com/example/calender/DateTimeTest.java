/*
 * Checks DateTime's month names and its time and date strings against values built here from
 * Calendar and SimpleDateFormat. The date checks share one helper that moves the current time by a
 * Calendar field and amount. Each comparison goes through assertNow, so a clock tick during a
 * check cannot fail it.
 */
package com.example.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

public class DateTimeTest {

	@Test
	public void monthNamesTheZeroBasedIndexOnly() {
		// "May", "June" and "July" are spelled in full while the other months have three letters,
		// so each name is compared one by one rather than by a pattern.
		String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
		for (int i = 0; i < 12; i++) {
			assertEquals(names[i], DateTime.month(i));
		}
		// Indexes outside 0..11 must give null rather than throw.
		assertNull(DateTime.month(-1));
		assertNull(DateTime.month(12));
	}

	/** The expected text is read before and after the call, so a tick in between can't fail it. */
	private static void assertNow(Callable<String> expected, Callable<String> actual) throws Exception {
		String before = expected.call(), shown = actual.call(), after = expected.call();
		assertTrue(shown + " is neither " + before + " nor " + after, shown.equals(before) || shown.equals(after));
	}

	/**
	 * An amount of 0 leaves the time unchanged, so this one helper also builds today's date.
	 * Calendar.add keeps the day valid, so moving day 31 back by one month into a 30-day month
	 * lands on day 30.
	 */
	private static String shifted(String pattern, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		return new SimpleDateFormat(pattern).format(c.getTime());
	}

	private static String clock() {
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY runs 0..23 and only hours above 12 drop by 12. So 13:05 gives "01:05 pm",
		// 12:10 stays "12:10 pm" and 00:30 stays "00:30 am".
		int hour = c.get(Calendar.HOUR_OF_DAY);
		return String.format("%02d:%02d %s", hour > 12 ? hour - 12 : hour, c.get(Calendar.MINUTE),
				c.get(Calendar.AM_PM) == Calendar.PM ? "pm" : "am");
	}

	@Test
	public void timeAndDatesFollowTheCalendar() throws Exception {
		assertNow(DateTimeTest::clock, DateTime::time);
		// Today's date uses the zero-padded "dd/MM/yyyy", but the three past dates below use
		// "d/M/yyyy", so a single-digit day or month shows one digit there.
		assertNow(() -> shifted("dd/MM/yyyy", Calendar.DATE, 0), DateTime::date);
		assertNow(() -> shifted("d/M/yyyy", Calendar.DATE, -7), DateTime::dateofWeek);
		assertNow(() -> shifted("d/M/yyyy", Calendar.MONTH, -1), DateTime::dateOfMonth);
		assertNow(() -> shifted("d/M/yyyy", Calendar.YEAR, -1), DateTime::dateOfYear);
	}
}
