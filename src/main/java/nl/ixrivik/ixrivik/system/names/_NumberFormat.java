/*
 * Lists the keys of NumberFormat, a standalone type.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * NumberFormat
 */
public interface _NumberFormat {

	public static final String _name = "NumberFormat";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String AlwaysShowDecimal = "alwaysShowDecimal";
	public static final String DecimalChar = "decimalChar";
	public static final String DecimalPlaces = "decimalPlaces";
	public static final String UseGrouping = "useGrouping";
	public static final String GroupChar = "groupChar";
	/**
	 * As in _DateTimeFormat, a format key, a parsed-value key and an example key stand side by
	 * side: formatString, parsedNumber and exampleNumber.
	 */
	public static final String ParsedNumber = "parsedNumber";
	public static final String FormatString = "formatString";
	public static final String ExampleNumber = "exampleNumber";
	
}
