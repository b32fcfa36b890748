/*
 * Property keys for PhoneSoftKey, using the same key strings as _PhoneFunctionKey and differing
 * only in _name.
 */
package nl.ixrivik.xcc.core.names;

public interface _PhoneSoftKey {
	
	String _name = "PhoneSoftKey";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String PhoneTemplate = "phoneTemplate";
	String Phone = "phone";
	String KeyIndex = "keyIndex";
	String CommonName = "commonName";
	String Type = "type";
	String Value = "value";
	String Label = "label";
	String MonitoredPhone = "monitoredPhone";
}
