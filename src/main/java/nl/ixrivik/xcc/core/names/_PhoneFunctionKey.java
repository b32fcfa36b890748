/*
 * Property keys for PhoneFunctionKey. Apart from _name, every key string here equals the one in
 * _PhoneSoftKey, since neither interface extends the other.
 */
package nl.ixrivik.xcc.core.names;

public interface _PhoneFunctionKey {
	
	String _name = "PhoneFunctionKey";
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
