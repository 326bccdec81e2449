/*
 * Formats the device's current local time and dates as strings, and maps a zero-based month index
 * to a short name. Every method reads a fresh Calendar.getInstance(), so each call reflects the
 * moment it runs and no state is shared between calls. time() and date() zero-pad to two digits,
 * while the week, month and year offset methods do not.
 */
package com.example.calender;

import java.util.Calendar;

public class DateTime {

	public static String time() {// create function for get current time
		Calendar today = Calendar.getInstance();// create instance for current date and time
		String hour;
		String minute;

		// HOUR_OF_DAY runs 0 to 23; the check below turns 13 to 23 into 1 to 11, leaves 12 as 12
		// and leaves 0 as 0, so midnight shows as "00".
		int hh = today.get(Calendar.HOUR_OF_DAY);// get 24 hours
		if (hh > 12)// condition for 12 hours
			hh = hh - 12;
		// Dropping as many characters of "00" as the number has digits pads to two places: 7 gives
		// "0" + "7" = "07", while 12 gives "" + "12".
		hour = "00".substring(String.valueOf(hh).length()) + String.valueOf(hh);
		int mm = today.get(Calendar.MINUTE);// get current minutes
		minute = "00".substring(String.valueOf(mm).length()) + String.valueOf(mm);
		String am_pm;
		if (today.get(Calendar.AM_PM) == Calendar.PM) // condition for am and pm
			am_pm = "pm";
		else
			am_pm = "am";
		return hour + ":" + minute + " " + am_pm;
	}

	public static String date() {// create function for get current date and month
		Calendar today = Calendar.getInstance();// create instance for current date and time
		// MONTH is zero-based, hence the +1 before padding; the result reads day/month/year with
		// day and month two digits wide.
		String month = String.valueOf(today.get(Calendar.MONTH) + 1);
		month = "00".substring(month.length()) + month;
		String date = String.valueOf(today.get(Calendar.DATE));
		date = "00".substring(date.length()) + date;
		int year = today.get(Calendar.YEAR);// get current year

		return date + "/" + month + "/" + year;
	}

	public static String dateofWeek() {// create function for get previous week date
		Calendar week = Calendar.getInstance();
		// sets the day to previous week,
		week.add(Calendar.DATE, -7);
		// getting the day, month and year of a previous week date
		int month = week.get(Calendar.MONTH) + 1;// add 1 in month because get month method get month at 0 index
		// add with DATE rolls across month and year boundaries, so these fields are those of the
		// date seven days back; they are not padded, so day 3 of month 5 prints as 3/5.
		int date = week.get(Calendar.DATE);
		int year = week.get(Calendar.YEAR);
		return date + "/" + month + "/" + year;// create string for get the date of previous week
	}

	public static String dateOfMonth() {// create function for get the date one month ago
		Calendar today = Calendar.getInstance();
		// setting the date minus one month
		today.add(Calendar.MONTH, -1);
		// getting the day, month and year
		int month = today.get(Calendar.MONTH) + 1;
		// Subtracting a month keeps the day where it fits and otherwise clamps it to the target
		// month's last day, so the 31st moved into a 30-day month becomes the 30th.
		int date = today.get(Calendar.DATE);
		int year = today.get(Calendar.YEAR);
		return date + "/" + month + "/" + year;
	}
	public static String dateOfYear() {// create function for get the date one year ago
		Calendar today = Calendar.getInstance();
		// setting the date minus one year
		today.add(Calendar.YEAR, -1);
		// getting the day, month and year
		int month = today.get(Calendar.MONTH) + 1;
		int date = today.get(Calendar.DATE);
		int year = today.get(Calendar.YEAR);
		return date + "/" + month + "/" + year;
	}
	
	/**
	 * Expects the same zero-based index as Calendar.MONTH; the separate if tests match at most one
	 * value, so 0 to 11 yields a name and any other number returns null.
	 */
	public static String month(int month){// create function for get month name
		String Month=null;
		if(month==0){// condition for January
			Month = "Jan";
		}
			if(month==1){// condition for February
				Month = "Feb";
			}
				if(month==2){// condition for March
					Month = "Mar";
				}
					if(month==3){// condition for April
						Month = "Apr";
					}
						if(month==4){// condition for May
							Month = "May";
						}
							if(month==5){// condition for June
								Month = "June";
							}
								if(month==6){// condition for July
									Month = "July";
								}
					if(month==7){// condition for August
						Month = "Aug";
					}
						if(month==8){// condition for September
							Month = "Sep";
						}
							if(month==9){// condition for October
								Month = "Oct";
							}
								if(month==10){// condition for November
									Month = "Nov";
								}
					if(month==11){// condition for December
						Month = "Dec";
					}		
		return Month;
	}
}
