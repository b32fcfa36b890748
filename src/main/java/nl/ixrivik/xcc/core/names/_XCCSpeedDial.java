/*
 * Constants naming the XCCSpeedDial entity and its keys, extending _Entity. PhoneLine and
 * PhoneLines ("phoneLine" and "phoneLines"), and AudioMessage1 and AudioMessage2, are separate
 * keys, so a one-character slip selects a different property.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCSpeedDial extends _Entity {

public String _name = "XCCSpeedDial";

public String Active = "active";
public String AudioMessage1 = "audioMessage1";
public String AudioMessage2 = "audioMessage2";
public String Code = "code";
public String Id = "id";
public String Message = "message";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String PhoneLine = "phoneLine";
public String PhoneLines = "phoneLines";
public String Properties = "properties";
public String ScriptInformation = "scriptInformation";

}
