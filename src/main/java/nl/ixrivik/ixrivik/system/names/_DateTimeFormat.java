/*
 * Collects the attribute-name strings of DateTimeFormat, a standalone type. Each value is its
 * constant's name with the first letter lowered; for example, TwoDigitBreakYear gives
 * twoDigitBreakYear.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * DateTimeFormat
 */
public interface _DateTimeFormat {

	public static final String _name = "DateTimeFormat";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	/**
	 * Weekday names and month names each have a full key and a short key.
	 */
	public static final String WeekDayNames = "weekDayNames";
	public static final String ShortWeekDayNames = "shortWeekDayNames";
	public static final String MonthNames = "monthNames";
	public static final String ShortMonthNames = "shortMonthNames";
	public static final String DateSeparator = "dateSeparator";
	public static final String TimeSeparator = "timeSeparator";
	public static final String AmChar = "amChar";
	public static final String PmChar = "pmChar";
	public static final String TwoDigitBreakYear = "twoDigitBreakYear";
	/**
	 * The short-date and time keys come in parallel triples of output format, parsed value and
	 * example, such as shortOutputDateFormat, parsedShortDate and exampleShortDate.
	 */
	public static final String ShortOutputDateFormat = "shortOutputDateFormat";
	public static final String ParsedShortDate = "parsedShortDate";
	public static final String OutputTimeFormat = "outputTimeFormat";
	public static final String ParsedTime = "parsedTime";
	public static final String ExampleShortDate = "exampleShortDate";
	public static final String ExampleTime = "exampleTime";
	public static final String FirstDayOfWeek = "firstDayOfWeek";
	public static final String MinimalDaysInFirstWeek = "minimalDaysInFirstWeek";
	
}
