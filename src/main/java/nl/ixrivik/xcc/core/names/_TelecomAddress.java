/*
 * Extends the resources module's _TelecomAddress by full name, as the simple name is taken here.
 * It adds keys for phone line, x1Object, trunk, normalized address and SMS support.
 */
package nl.ixrivik.xcc.core.names;

public interface _TelecomAddress extends nl.ixrivik.modules.resources.names._TelecomAddress {
	
	String _name = "TelecomAddress";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PhoneLine = "phoneLine";
	String X1Object = "x1Object";
	String Trunk = "trunk";
	String NormalizedAddress = "normalizedAddress";
	String SupportsSms = "supportsSms";
}
