/*
 * Constants naming DraftAddressee and its attributes. The three i_-prefixed names keep that prefix
 * in their values; for example, I_members gives "i_members".
 */
package nl.ixrivik.modules.communication.names;

public interface _DraftAddressee {
	String _name = "DraftAddressee";
	String Obj_type = "obj_type";
	String Oid = "oid";
	/**
	 * UiAddress and Address are separate values, "uiAddress" and "address".
	 */
	String UiAddress = "uiAddress";
	String Addressee = "addressee";
	String RoleType = "roleType";
	String Address = "address";
	String CommonName = "commonName";
	
	/**
	 * type: DraftAddressee
	 */
	String I_participants = "i_participants";
	
	/**
	 * type: DraftAddressee
	 */
	String I_members = "i_members";
	

	/**
	 * type: DraftAddressee
	 */
	String I_recipients = "i_recipients";
}
