/*
 * Constants naming the XCCQuestion entity and its nr, obj_type, oid, question and questionaire
 * keys.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCQuestion {

public String _name = "XCCQuestion";

public String Nr = "nr";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String Question = "question";
public String Questionaire = "questionaire";

}
