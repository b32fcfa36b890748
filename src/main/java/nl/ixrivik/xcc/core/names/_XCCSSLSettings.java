/*
 * Constants naming the XCCSSLSettings entity and its keys, extending _Entity.
 */
package nl.ixrivik.xcc.core.names;

import nl.ixrivik.ixrivik.system.names._Entity;

public interface _XCCSSLSettings extends _Entity {

public String _name = "XCCSSLSettings";

/**
 * These identifiers capitalize only their first letter, so their values come out fully lower case,
 * as in "certificatefilepath" rather than a camel-case form.
 */
public String Certificatefilepath = "certificatefilepath";
public String Chainfilepath = "chainfilepath";
public String Domainnames = "domainnames";
public String Expirationdate = "expirationdate";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String Privatekeyfilepath = "privatekeyfilepath";

}
