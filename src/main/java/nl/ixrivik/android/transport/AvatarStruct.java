/*
 * Serializable holder for avatar bytes with the owner's oid, meta class, common name and
 * lastModified text; avatar starts null.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

public class AvatarStruct implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String commonName = "";
	public String metaClass = "";
	public String oid = "";
	public String lastModified = "";
	public byte[] avatar;

}
