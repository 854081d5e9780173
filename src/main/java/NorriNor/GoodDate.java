package NorriNor;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handle dates with year, month and day. <BR>
 * Perform add and subtraction and comparison.
 */
public class GoodDate
{
	/**
	 * Day counts for a non-leap year. Callers add one for February in leap years.
	 */
	protected static final int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

	/**
	 * Days before each month in a non-leap year. monthAdd[2] = 31 + 28 = 59. Index 0 keeps its
	 * default of 0.
	 */
	protected static final int[] monthAdd = new int[12];
	static
	{
		monthAdd[1] = 31;
		monthAdd[2] = 59;
		monthAdd[3] = 90;
		monthAdd[4] = 120;
		monthAdd[5] = 151;
		monthAdd[6] = 181;
		monthAdd[7] = 212;
		monthAdd[8] = 243;
		monthAdd[9] = 273;
		monthAdd[10] = 304;
		monthAdd[11] = 334;
	} // static

	public static String[] getMonthTexts()
	{
		String[] monthTexts = new String[12];
		// Index 0 is January, matching the zero-based month field.
		StringTokenizer st = new StringTokenizer("Januari,Februari,Mars,April,Maj,Juni,Juli,Augusti,September,Oktober,November,December", ",");
		int i = 0;
		while (st.hasMoreTokens())
		{
			monthTexts[i++] = st.nextToken();
		}
		return monthTexts;
	} // getMonthTexts

	/**
	 * Get the current year modified with given value.
	 * <br>Example:
	 * <br>For (0)    1998 will return 1998
	 * <br>For (1)    1998 will return 1999
	 * <br>For (-1)   1998 will return 1997
	 * <br>For (..)   ..
	 * <br>For (88)   1998 will return 2086
	 * <br>For (-890) 1998 will return 1108
	 */
	public static int getYear(int fromThis)
	{
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR) + fromThis;
	} // getYear

	/**
	 * Get a Vector with only one interval, covering the given year.
	 * An interval is a vector with two GoodDates, first and last.
	 */
	public static Vector<GoodDate> getYearInterval(int yearToget)
	{
		Vector<GoodDate> yearVec = new Vector<GoodDate>();
		yearVec.add(new GoodDate(yearToget, 1, 1));
		yearVec.add(new GoodDate(yearToget, 12, 31));
		return yearVec;
	} // getYearInterval

	public static boolean isLeapYear(int year)
	{
		// Gregorian rule: 1900 is not leap, 2000 is, 2024 is.
		if ((year % 100 == 0) && (year % 400 != 0))
		{
			return false;
		}
		else if ((year % 4 == 0))
		{
			return true;
		}
		return false;
	} // isLeapYear

	public static int getStartingWeekDayIndexForYear(int year)
	{
		// Index 0 is Monday, as in getWeekdayTexts(). Uses the 28-year repeat counted from 1901,
		// which began on a Tuesday (index 1). This expects years 1901..2099, where every fourth
		// year is leap. For 2024: cycleDay = 123 % 28 = 11, leaps = 11 / 4 = 2, and (1 + 11 + 2) %
		// 7 = 0, a Monday.
		int cycleDay = (year - 1901) % 28;
        int cycleLeaps = cycleDay / 4;
        return (1 + cycleDay + cycleLeaps) % 7;
	} // getStartingWeekDayIndexForYear

	public static int getNumDaysForYear(int year)
	{
		return isLeapYear(year) ? 366 : 365;
	} // getNumDaysForYear

	public static int getNumWeeksForYear(int year)
	{
		int startingWeekDay = getStartingWeekDayIndexForYear(year);
		// && binds tighter than ||. The year has 53 weeks if it starts on a Thursday (3), or on a
		// Wednesday (2) in a leap year.
		if ((startingWeekDay == 3) || (startingWeekDay == 2) && isLeapYear(year))
		{
			return 53;
		}
		return 52;
	} // getNumWeeksForYear

	public static String[] getWeekdayTexts()
	{
		String[] weekdayTexts = new String[7];
		StringTokenizer st = new StringTokenizer("Måndag,Tisdag,Onsdag,Torsdag,Fredag,Lördag,Söndag", ",");
		int i = 0;
		while (st.hasMoreTokens())
		{
			weekdayTexts[i++] = st.nextToken();
		}
		return weekdayTexts;
	} // getWeekdayTexts

	public static String getMonthString(int monthIndex)
	{
		return getMonthTexts()[monthIndex];
	} // getMonthString

	public static String getMonthStringShort(int monthIndex)
	{
		return getShortMonthTexts()[monthIndex];
	} // getMonthStringShort

	public static String getWeekDayString(int weekDayIndex)
	{
		return getWeekdayTexts()[weekDayIndex];
	} // getWeekDayString

	/**
	 * Get a GoodDate object set to todays date.
	 */
	public static GoodDate today()
	{
		return new GoodDate();
	} // today

	/**
	 * Get the GoodDate object with the biggest date, gd1 or gd2.
	 *
	 * @params gd1 the 1:st date.
	 * @params gd2 the 2:st date.
	 * @return GoodDate the biggest of the given dates.
	 */
	public static GoodDate max(GoodDate gd1, GoodDate gd2)
	{
        // A null argument yields the other one, and two nulls yield null. Equal dates return gd1.
        if (gd1 == null)
        {
            return gd2;
        }
        if (gd2 == null)
        {
            return gd1;
        }
        if (gd1.compareTo(gd2) < 0)
        {
            return gd2;
        }
        return gd1;
	} // max

	/**
	 * Get the GoodDate object with the smallest date, gd1 or gd2.
	 *
	 * @params gd1 the 1:st date.
	 * @params gd2 the 2:st date.
	 * @return GoodDate the smallest of the given dates.
	 */
	public static GoodDate min(GoodDate gd1, GoodDate gd2)
	{
        if (gd1 == null)
        {
            return gd2;
        }
        if (gd2 == null)
        {
            return gd1;
        }
        // Equal dates return gd2.
        if (gd1.compareTo(gd2) < 0)
        {
            return gd1;
        }
        return gd2;
	} // min

	public static String[] getShortMonthTexts()
	{
		String[] monthTexts = new String[12];
		StringTokenizer st = new StringTokenizer("Jan,Feb,Mar,Apr,Maj,Jun,Jul,Aug,Sep,Okt,Nov,Dec", ",");
		int i = 0;
		while (st.hasMoreTokens())
		{
			monthTexts[i++] = st.nextToken();
		}
		return monthTexts;
	} // getShortMonthTexts

	/**
	 * Accepts digits, '-' anywhere and at most one '.'. The empty string and "-" also return true.
	 */
	public static boolean isNumber(String s)
	{
		int decimals = 0;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '-')
			{
				/* nothing */
			}
			else if (c == '.')
			{
				decimals++;
			}
			else if (c < '0' || c > '9')
			{
				return false;
			}
		}
		if (decimals > 1)
		{
			return false;
		}
		return true;
	} // isNumber
	
	/**
	 * Returns defaultValue for null or for any text Integer.parseInt rejects.
	 */
	public static int parseInt(String value, int defaultValue)
	{
		int retval = defaultValue;
		if (value == null)
		{
			return retval;
		}
		try
		{
			retval = Integer.parseInt(value);
		}
		catch (Exception e) { }
		return retval;
	}

	/**
	 * month and monthDay are zero-based. The getters add one. year, month and monthDay all at -1
	 * mark an unknown date.
	 */
	protected int year = -1;

	protected int month = -1;

	protected int monthDay = -1;

	public static final byte FORMAT_YYMMDD = 1;

	// -------------------------------------------------------------------------

	public GoodDate() {
		this(false);
	} // GoodDate

    public GoodDate(boolean unknownDate) {
		if (unknownDate) {
			setUnknownDate();
		} else {
			setTodayDate();
		}
	} // GoodDate

	public GoodDate(int year, int month, int monthDay)
	{
		setDate(year, month, monthDay);
	} // GoodDate

	public GoodDate(String dateString) throws Exception
	{
		setDate(dateString);
	} // GoodDate

	public GoodDate(GoodDate date) {
		setDate(date);
	} // GoodDate

	// --- Remake functions --------------------------------------------------

	public int getYear()
	{
		return year;
	} // getYear

	/**
	 * Get the last two digits of the year in this GoodDate as an integer
	 */
	public int getShortYear()
	{
		// 1998 gives 98, and 2005 gives 5.
		return (year % 100);
	} // getShortYear

	/**
	 * Get the year and month of this date as an integer
	 * format [yyyy][mm] (... 199807, 197501, ...) 
	 */
	public int getYearMonth()
	{
		return getYear() * 100 + getMonth();
	} // getYearMonth

	/**
	 * Get the year, month and day of this date as an String
	 * format [yyyy]/[mm]/[dd] 
	 */
	public String getDateString()
	{
		return getDateString(false);
	} // getDateString

	public boolean isLeapYear()
	{
		return isLeapYear(year);
	} // isLeapYear

	public void setMonth(int month)
	{
		// Takes 1..12 and stores it zero-based. The value is not range checked.
		this.month = month - 1;
	} // setMonth
	/**
	 * Get the month, 1..12
	 */
	public int getMonth()
	{
		return (month + 1);
	} // getMonth
	public String getMonthString()
	{
		return getMonthTexts()[month];
	} // getMonthString
	public String getMonthStringShort()
	{
		return getShortMonthTexts()[month];
	} // getMonthStringShort

	public void setMonthDay(int monthDay)
	{
		this.monthDay = monthDay - 1;
	} // setMonthDay

	public int getMonthDay()
	{
		return (monthDay + 1);
	} // getMonthDay
	/**
	 * Get the index of the month day for this date.
	 * <BR>i.e. 0..30
	 */
	public int getMonthDayIndex()
	{
		return monthDay;
	} // getMonthDayIndex

	public int getWeekYear()
	{
		// The week-based year can differ from the calendar year. 2024-12-30 is in week 1 of 2025.
		return getWeekNum() / 100;
	} // getWeekYear

	public int getWeek()
	{
		return getWeekNum() % 100;
	} // getWeek

	/**
	 * This overloads Object.equals rather than overriding it, so collections still compare by
	 * identity.
	 */
	public boolean equals(GoodDate date)
	{
        if (compareTo(date) == 0)
        {
            return true;
        }
        return false;
	} // equals
	
	public String toString()
	{
		return getDateString(false);
	} // toString

	// --- Other functions ---------------------------------------------------

	/**
	 * Sets the date for this GoodDate.
	 * <BR>Sets this date to todays date.
	 *
	 */
	public void setTodayDate()
	{
		Calendar cal = Calendar.getInstance();
		setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
	} // setTodayDate

	public void setUnknownDate() {
		year = -1;
		month = -1;
		monthDay = -1;
	} // setUnknownDate

	public boolean isUnknownDate() {
		if (year == -1 && month == -1 && monthDay == -1) {
			return true;
		}
		return false;
	} // isUnknownDate

	/**
	 * Set the date from a well formed string dateString: year/month/monthDay,
	 * yymmdd or yyyymmdd <BR>
	 * Example of dateString-values: 91/02/28 78/4/6 1/1/1
	 */
	public void setDate(String dateString) throws Exception {
		// Accepts "y/m/d" (tokens may also be split by ',' or ' '), "yymmdd" or "yyyymmdd". Any
		// failure, including null, is rethrown as one Exception with a fixed message.
		try
		{
			// Handle all possible formats of abcdef

			int numDelims = 0;
			for (int i = 0; i < dateString.length(); i++)
			{
				if (dateString.charAt(i) == '/')
					numDelims++;
			}
			if (numDelims == 2)
			{
				// Use normal method
				StringTokenizer st = new StringTokenizer(dateString, "/, ");
				int year = Integer.parseInt(st.nextToken());
				int month = Integer.parseInt(st.nextToken());
				int monthDay = Integer.parseInt(st.nextToken());
				setDateCheck(year, month, monthDay);
			}
			else if (numDelims == 0)
			{
				if (dateString.length() == 6)
				{
					int year = Integer.parseInt(dateString.substring(0, 2));
					int month = Integer.parseInt(dateString.substring(2, 4));
					int monthDay = Integer.parseInt(dateString.substring(4, 6));
					setDateCheck(year, month, monthDay);
				}
				else if (dateString.length() == 8)
				{
					int year = Integer.parseInt(dateString.substring(0, 4));
					int month = Integer.parseInt(dateString.substring(4, 6));
					int monthDay = Integer.parseInt(dateString.substring(6, 8));
					setDateCheck(year, month, monthDay);
				}
				else
				{
					throw new Exception();
				}
			}
			else
			{
				throw new Exception();
			}
		}
		catch (Exception e)
		{
			throw new Exception("Angivet datum var felaktigt!");
		}
	} // setDate

	public void setDate(int year, int month, int monthDay) {
		// Two-digit years pivot: 81..99 become 19xx, and 0..80 become 20xx. "910228" becomes
		// 1991-02-28. No validity check is made here.
		if (year < 100) {
			if (year > 80) {
				year += 1900;
			} else {
				year += 2000;
			}
		}
		this.year = year;
		this.month = month - 1;
		this.monthDay = monthDay - 1;
	} // setDate

	/**
	 * Set the date. <BR>Exactly like setDate but will check if the given date
	 * is valid. If the given date is not valid an Exception is thrown and no
	 * changes to this date are made.
	 *
	 * @params month the new month.
	 * @params monthDay the new real monthDay (1..31).
	 * @see #setDate
	 * @throws Exception if date is illegal.
	 */
	public void setDateCheck(int year, int month, int monthDay) throws Exception
	{
		// All checks run before setDate, so a rejected date leaves this object unchanged.
		if (year < 0 || year > 3000)
		{
			throw new Exception();
		}
		if (month < 1 || month > 12)
		{
			throw new Exception();
		}
		
		int numDays = getNumDaysInMonth(month - 1, year);
		if (monthDay < 1 || monthDay > numDays)
		{
			throw new Exception();
		}

		setDate(year, month, monthDay);
	} // setDateCheck

	/**
	 * Set the date from a given GoodDate object.
	 * <BR>Copies the date into this.
	 *
	 * @params date the date to take values from.
	 */
	public void setDate(GoodDate date) {
		// Unknown is copied as is. Sending year -1 through setDate(int, int, int) would turn it
		// into 1999.
		if (date.isUnknownDate()) {
			setUnknownDate();
		} else {
			setDate(date.getYear(), date.getMonth(), date.getMonthDay());
		}
	} // setDate

	/**
	 * Get the date as a String
	 */
	public String getDateString(boolean shortFormat)
	{
		// An unknown date prints as "".
		if (isUnknownDate())
		{
			return "";
		}

		int year = this.year;
		if (shortFormat)
		{
			year = year % 100;
		}

		// Gives "1998/07/04". In short format 2005 gives "05/03/07".
		String dateString = (year > 9 ? "" : "0") + year
					 + "/" + (getMonth() > 9 ? "" : "0") + getMonth()
					 + "/" + getDayString(true);
		return dateString;
	} // getDateString

	/**
	 * Get a string describing the day of the current date.
	 * makes i.e. [1] to [01]
	 *
	 * @params makeAlways2Digits if true will write the last digit alawys with two digits (i.e. [01] for the first of month).
	 * @return String also 1 becomes "01", 11 becomes "11".
	 */
	public String getDayString(boolean makeAlways2Digits)
	{
		String str = "";
		if (makeAlways2Digits)
		{
			str = (getMonthDay() > 9 ? "" : "0");
		}
		str += getMonthDay();
		return str;
	} // getDayString

	public void setYear(int year)
	{
		if (year < 100)
		{
			if (year > 80)
			{
				year += 1900;
			}
			else
			{
				year += 2000;
			}
		}
		this.year = year;
	} // setYear

	/**
	 * Set year and month as an String.
	 * <!> Note <br>The year and month must be in an integer format
	 * as stated below:
	 *
	 * @params yearmonth String with format [yyyy][mm] (... 199807, 197501, ...).
	 * @throws Exception if date is illegal.
	 */
	public void setYearMonth(String yearmonth) throws Exception
	{
		int yeari = -1;
		int monthi = -1;
		int yearmonthi = -1;
		try
		{
			if (isNumber(yearmonth) == false)
			{
				throw new Exception();
			}
			yearmonthi = parseInt(yearmonth, -1);
		}
		catch (Exception e)
		{
			throw new Exception(yearmonth + "");
		}
		
		// Calculate year and month
		yeari = yearmonthi / 100;
		monthi = yearmonthi % 100;
		
		// Check values
		try
		{
			setDateCheck(yeari, monthi, 1);
		}
		catch (Exception e)
		{
			throw new Exception(yearmonth + "");
		}
	} // setYearMonth

	/**
	 * Set year and week as an String.
	 * <!> Note <br>The YearNum and WeekNum must be in an integer format
	 * as stated below:
	 *
	 * @params yearweek String with format [yyyy][ww] (... 199807, 197501, ...).
	 * @throws Exception if date is illegal.
	 */
	public void setYearWeek(String yearweek) throws Exception
	{
		int yearweeki = -1;
		int yeari = -1;
		int weeki = -1;
		try
		{
			if (isNumber(yearweek) == false)
			{
				throw new Exception();
			}
			yearweeki = parseInt(yearweek, -1);
		}
		catch (Exception e)
		{
			throw new Exception(yearweek + "");
		}
	
		// Calculate year and week
		yeari = yearweeki / 100;
		weeki = yearweeki % 100;
		
		// Check values
		if (yeari < 0 || yeari > 3000)
		{
			throw new Exception(yearweek + "");
		}
		if (weeki < 1 || weeki > 53)
		{
			throw new Exception(yearweek + "");
		}

		try
		{
			// The full yyyyww value is passed so that setWeek also sets the year.
			setWeek(yearweeki);
		}
		catch (Exception e)
		{
			throw new Exception(yearweek + "");
		}
	} // setYearWeek

	/**
	 * Get the number of days in the given month for this month and year.
	 */
	public int getNumDaysInMonth()
	{
		return monthDays[month] + (month == 1 && isLeapYear() ? 1 : 0);
	} // getNumDaysInMonth

	/**
	 * Get the index of the year day for this date.
	 * <BR>i.e. 0..364 normal year, 365 leap years
	 */
	public int getYearDayIndex()
	{
		// For 1 March in a leap year: 59 + 0 + 1 = 60.
		return monthAdd[month] + monthDay + (month > 1 && isLeapYear() ? 1 : 0);
	} // getYearDayIndex

	/**
	 * Values over 100 are read as yyyyww. Otherwise the current year is kept. The result is the
	 * Monday of that week. The steps are: go to 1 January, step back to its Monday, and skip a
	 * week if that Monday's week belongs to the previous year. For 2021, 1 January is a Friday.
	 * That steps back to 2020-12-28, which is week 53, so the Monday of week 1 is 2021-01-04.
	 */
	public void setWeek(int week)
	{
		if (week > 100)
		{
			int year = week / 100;
			setYear(year);
			week = week % 100;
		}
		setMonth(1);
		setMonthDay(1);
		decreaseMonthDay(getWeekDayIndex());
		if (getWeek() > 1)
		{
			increaseMonthDay(7);
		}
		increaseMonthDay(week * 7 - 7);
	} // setWeek

	/**
	 * Get the week number as an integer:
	 *
	 * @return YearNum = (int)(weekNum/100); WeekNum = weekNum modulo 100;
	 * Example 199811 is YearNum:1998 WeekNum:11
	 */
	public int getWeekNum()
	{
		int yearDay = getYearDayIndex();
		int startingWeekDay = getStartingWeekDayIndexForYear(year);
		// In a year starting Friday to Sunday (index 4 or more), the days before the first Monday
		// belong to the last week of the previous year.
		if ((yearDay + startingWeekDay < 7) && (startingWeekDay >= 4))
		{
			return (year - 1) * 100 + getNumWeeksForYear(year - 1);
		}

		int weeksThisYear = getNumWeeksForYear(year);
		int dayShift = 0;
		// The shift makes week 1 begin on the Monday of the week that holds the first Thursday.
		// For 2021, start is 4 and 4 January has yearDay 3, so (3 - 3 + 7) / 7 = 1.
		if (startingWeekDay >= 4)
		{
			dayShift = 7 - startingWeekDay;
			dayShift = dayShift * -1;
		}
		else
		{
			dayShift = startingWeekDay;
		}
		int weekNum = (yearDay + dayShift + 7) / 7;
		// Trailing days fall into week 1 of the next year. 2024-12-30 has yearDay 364 and (364 + 0
		// + 7) / 7 = 53, which is more than 52, so the result is 202501.
		if (weekNum > weeksThisYear)
		{
			return (year + 1) * 100 + 1;
		}
		return year * 100 + weekNum;
	} // getWeekNum

	/**
	 * Get the index of the week day for this GoodDate.
	 * <BR>i.e. 0..6
	 */
	public int getWeekDayIndex()
	{
		// 0 is Monday.
		return (getYearDayIndex() + getStartingWeekDayIndexForYear(year)) % 7;
	} // getWeekDayIndex

	/**
	 * Get a string describing the week day of the current date
	 */
	public String getWeekDayString()
	{
		return getWeekDayString(getWeekDayIndex());
	} // getWeekDayString

	public void increaseYear(int amount)
	{
		year += amount;
		// month and monthDay are zero based: Feb 29 is (1, 28)
		if (month == 1 && monthDay == 28 && !isLeapYear())
		{
			monthDay = 27;
		}
	} // increaseYear

	/**
	 * Decrease the year for this date by given amount. <BR>
	 * If given month is Feb 29 and the new Year is not a LeapYear the day will be set to Feb 28.
	 *
	 * @params amount the ammount to remove to the year.
	 */
	public void decreaseYear(int amount) {
		year -= amount;
		if (month == 1 && monthDay == 28 && !isLeapYear()) {
			monthDay = 27;
		}
	} // decreaseYear

	/**
	 * Increase the month for this date by given amount. <BR>
	 * If given amount is negative months will be decreased.
	 *
	 * @params amount the ammount to add to the month.
	 */
	public void increaseMonth(int amount)
	{
		if (amount < 0)
		{
			decreaseMonth(amount * -1);
			return;
		}
		month += amount;
		while (month >= 12)
		{
			year++;
			month -= 12;
		}
		// Clamps to the end of the month. 31 January plus one month gives the last day of
		// February.
		if (monthDay >= getMonthDays())
		{
			monthDay = (getMonthDays() - 1);
		}
	} // increaseMonth

	/**
	 * Decrease the month for this date by given amount. <BR>
	 * If given amount is negative months will be increased.
	 *
	 * @params amount the ammount to remove from the month.
	 */
	public void decreaseMonth(int amount)
	{
		if (amount < 0)
		{
			increaseMonth(amount * -1);
			return;
		}
		month -= amount;
		while (month < 0)
		{
			year--;
			month += 12;
		}
		if (monthDay >= getMonthDays())
		{
			monthDay = (getMonthDays() - 1);
		}
	} // decreaseMonth

	private int getMonthDays()
	{
		return monthDays[month] + (month == 1 && isLeapYear() ? 1 : 0);
	} // getMonthDays

	/**
	 * Increase the monthday for this date by given amount. <BR>
	 * If given amount is negative monthDays will be decreased.
	 *
	 * @params amount the ammount to add to the monthday.
	 */
	public void increaseMonthDay(int amount)
	{
		if (amount < 0)
		{
			decreaseMonthDay(amount * -1);
			return;
		}
		monthDay += amount;
		// Subtracts the current month's length before advancing, so each month is counted with its
		// own length.
		while (monthDay >= getMonthDays())
		{
			monthDay -= getMonthDays();
			month++;
			while (month >= 12)
			{
				year++;
				month -= 12;
			}
		}
	} // increaseMonthDay

	/**
	 * Decrease the monthday for this date by given amount. <BR>
	 * If given amount is negative monthDays will be increased.
	 *
	 * @params amount the ammount to remove from the monthday.
	 */
	public void decreaseMonthDay(int amount) {
		if (amount < 0) {
			increaseMonthDay(amount * -1);
			return;
		}
		monthDay -= amount;
		while (monthDay < 0) {
			// Steps back a month first, then adds that earlier month's length.
			month--;
			while (month < 0) {
				year--;
				month += 12;
			}
			monthDay += getMonthDays();
		}
	} // decreaseMonthDay

	/**
	 * Compare the year, month and day to the given date.
	 *
	 * @params date the date object to compare to.
	 * @return -1   if given date is bigger.
	 * <br>0     if both dates are equal.
	 * <br>> 0   if given date is smaller.
	 */
	public int compareTo(GoodDate date)
	{
        // Unknown dates have year -1, so they sort before every known date. Only -1, 0 or 1 is
        // returned.
        if (isUnknownDate() && date.isUnknownDate())
        {
            return 0;
        }

        if (year != date.getYear())
		{
			return date.getYear() < year ? 1 : -1;
		}
        if (month != (date.getMonth() - 1))
		{
			return (date.getMonth() - 1) < month ? 1 : -1;
		}
        if (monthDay != (date.getMonthDay() - 1))
		{
			return (date.getMonthDay() - 1) < monthDay ? 1 : -1;
		}
		return 0;
	} // compareTo

	/**
	 * Get the number of days between to GoodDate objects.
	 *
	 * @param  date GoodDate the date to get the number of days between.
	 * @return int a positive value for the number of days that date is after this date.
	 */
	public int getDeltaDays(GoodDate date) {
		// The result is signed and negative when date is earlier. From 2023-12-31 to 2024-01-01:
		// 365 - 364 + 0 = 1.
		if (year == date.getYear()) {
			return (date.getYearDayIndex() - getYearDayIndex());
		}
		int ret = 0;
		if (year > date.getYear()) {
			ret = 0 - getYearDayIndex();
			int tempYear = year - 1;
			for (; tempYear > date.getYear(); tempYear--) {
				ret -= getNumDaysForYear(tempYear);
			}
			ret -= (getNumDaysForYear(tempYear) - date.getYearDayIndex());
			return ret;
		}
		ret = getNumDaysForYear(year) - getYearDayIndex();
		for (int tempYear = year + 1; tempYear < date.getYear(); tempYear++) {
			ret += getNumDaysForYear(tempYear);
		}
		ret += date.getYearDayIndex();
		return ret;
	} // getDeltaDays

	/**
	 * Get the number of months between to GoodDate objects.
	 *
	 * @param  date GoodDate the date to get the number of months between.
	 * @return int a positive value for the number of months that date is after this date.
	 */
	public int getDeltaMonths(GoodDate date)
	{
		// The day of month is ignored and the result is signed. From November 2023 to February
		// 2024: (12 - 10) + 1 = 3.
		int deltaMonths = 0;
		if (year == date.getYear())
		{
			deltaMonths = (date.getMonth() - 1) - month;
		}
		else if (year > date.getYear())
		{
			deltaMonths = month;
			deltaMonths += (12 - (date.getMonth() - 1));
			deltaMonths += (year - date.getYear() - 1) * 12;
			deltaMonths *= -1;
		}
		else
		{
			deltaMonths = 12 - month;
			deltaMonths += (date.getMonth() - 1);
			deltaMonths += (date.getYear() - year - 1) * 12;
		}
		return deltaMonths;
	} // getDeltaMonths

	/**
	 * Get the number of years between to GoodDate objects.
	 * <BR>Returns the number of years by subtracting the yearValues.
	 *
	 * @param  date GoodDate the date to get the number of years between.
	 * @return int the absolute number of years between the two dates.
	 */
	public int getDeltaYears(GoodDate date)
	{
		if (year == date.getYear())
			return 0;
		if (year > date.getYear())
			return year - date.getYear();
		return date.getYear() - year;
	} // getDeltaYears

	/**
	 * month here is zero-based, unlike setMonth. Only the arguments are used, not this date.
	 */
	public int getNumDaysInMonth(int month, int year)
	{
		return (monthDays[month] + ((month == 1 && isLeapYear(year)) ? 1 : 0));
	} // getNumDaysInMonth(month,year)

	public int getDecadeDayIndex()
	{
		return firstDayOfDecade().getDeltaDays(this);
	} // getDecadeDayIndex

	/**
	 * Return a GoodDate set to the first day og the decade this GoodDate is in.
	 * <BR> a new Gooddate is created identical to this, then decreased tills it's first year of it's decade.
	 */
	public GoodDate firstDayOfDecade()
	{
		GoodDate firstDayOfDecade = new GoodDate(this);
		while (!firstDayOfDecade.yearIsFirstInDecade())
		{
			firstDayOfDecade.decreaseYear(1);
		} // while
		// Months are reset after the year loop, so a 29 February clamp has no effect. 2017-05-10
		// gives 2010-01-01.
		firstDayOfDecade.setMonth(1);
		firstDayOfDecade.setMonthDay(1);
		return firstDayOfDecade;
	} // firstDayOfDecade

	public boolean yearIsFirstInDecade()
	{
		if (getYear() % 10 == 0)
		{
			return true;
		} // if
		return false;
	} // yearIsFirstInDecade

	/**
	 * Sets this gooddate to the last day in the month as set by gooddate.
	 */
	public void setLastDayInMonth()
	{
		// The zero-based month goes in, and the day count is passed to the one-based setMonthDay,
		// landing on the last day.
		int lastdate = getNumDaysInMonth(month,year);
		setMonthDay(lastdate);
	} // setLastDayInMonth
	
} // GoodDate
