/*
 * Plain bean naming an addressee by oid, meta class name and default value. Every field starts as
 * an empty string, so the getters return empty rather than null until a setter stores something
 * else.
 */
package nl.ixrivik.android.transport;

public class AndroidAddressee {

	private String metaClassName = "";
	private String defaultValue = "";
	private String oid = "";
	
	
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getMetaClassName() {
		return metaClassName;
	}
	public void setMetaClassName(String metaClassName) {
		this.metaClassName = metaClassName;
	}
}
