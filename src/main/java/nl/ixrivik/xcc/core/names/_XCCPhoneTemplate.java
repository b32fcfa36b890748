/*
 * Constants naming the XCCPhoneTemplate entity and its nine property keys, extending _Entity. Only
 * the first letter is lower-cased, so CustomSIPOptions becomes "customSIPOptions" and the acronym
 * stays upper case.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCPhoneTemplate extends _Entity {

public String _name = "XCCPhoneTemplate";

public String AllowPeerToPeer = "allowPeerToPeer";
public String CustomProvisioningOptions = "customProvisioningOptions";
public String CustomSIPOptions = "customSIPOptions";
public String FunctionKeys = "functionKeys";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String PhoneType = "phoneType";
public String Properties = "properties";
public String SoftKeys = "softKeys";

}
