/*
 * Declares _name as "WeekDayNames" and nine string keys, seven of them numbered "nDay1" through
 * "nDay7".
 */
package nl.ixrivik.ixrivik.system.names;

public interface _WeekDayNames {
   public final static String _name       = "WeekDayNames";

   /**
    * Numbering starts at 1: day index 3 gives "nDay" + 3 = "nDay3", and 0 or 8 match no constant
    * here.
    */
   public final static String NDay1       = "nDay1";
   public final static String NDay2       = "nDay2";
   public final static String NDay3       = "nDay3";
   public final static String NDay4       = "nDay4";
   public final static String NDay5       = "nDay5";
   public final static String NDay6       = "nDay6";
   public final static String NDay7       = "nDay7";
   public final static String Obj_type    = "obj_type";
   public final static String Oid         = "oid";




}
