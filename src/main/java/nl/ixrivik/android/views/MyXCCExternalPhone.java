/*
 * Wraps an XCCExternalPhone so a list or adapter shows its phone number through toString, while
 * the wrapped object stays available through the getter.
 */
package nl.ixrivik.android.views;

import nl.ixrivik.httpif.model.XCCExternalPhone;

public class MyXCCExternalPhone {
	private XCCExternalPhone xccExternalPhone = null;

	public XCCExternalPhone getXccExternalPhone() {
		return xccExternalPhone;
	}

	public MyXCCExternalPhone(XCCExternalPhone xccExternalPhone) {
		this.xccExternalPhone = xccExternalPhone;
	}

	@Override
	public String toString() {
		return xccExternalPhone.getPhoneNumber();
	}
}
