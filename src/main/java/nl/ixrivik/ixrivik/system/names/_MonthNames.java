/*
 * Names one key per calendar month for MonthNames.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * MonthNames
 */
public interface _MonthNames {

	public static final String _name = "MonthNames";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	/**
	 * Months are numbered 01 to 12 with a leading zero, so the keys sort in calendar order as
	 * strings; month09 sorts before month10, which a plain month9 would not.
	 */
	public static final String Month01 = "month01";
	public static final String Month02 = "month02";
	public static final String Month03 = "month03";
	public static final String Month04 = "month04";
	public static final String Month05 = "month05";
	public static final String Month06 = "month06";
	public static final String Month07 = "month07";
	public static final String Month08 = "month08";
	public static final String Month09 = "month09";
	public static final String Month10 = "month10";
	public static final String Month11 = "month11";
	public static final String Month12 = "month12";
	
}
