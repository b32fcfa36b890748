package nl.ixrivik.httpif.model;

public class XCCUserChat extends Communication {

	/**
	 * Its object type is declared as a Communication in IxrivikObjectType.
	 */
	public XCCUserChat(String oid, String name) {
		super(oid, IxrivikObjectType.XCCUserChat, name);
	}
}
