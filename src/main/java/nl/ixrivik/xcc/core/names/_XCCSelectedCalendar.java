/*
 * Constants naming the XCCSelectedCalendar entity; Calendar and CalendarSettings are separate
 * keys, alongside an orderNumber key.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCSelectedCalendar {

public String _name = "XCCSelectedCalendar";

public String Calendar = "calendar";
public String CalendarSettings = "calendarSettings";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String OrderNumber = "orderNumber";

}
