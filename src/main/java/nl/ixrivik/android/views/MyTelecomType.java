/*
 * Pairs each TelecomAddress.TelecomType constant with a localized display string from Android
 * resources, returned by toString; get builds one wrapper per constant in enum order, so an array
 * index equals the constant's ordinal.
 */
package nl.ixrivik.android.views;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.TelecomAddress;

public class MyTelecomType {
	private TelecomAddress.TelecomType telecomType = null;
	private String displayValue = null;

	public TelecomAddress.TelecomType getTelecomType() {
		return telecomType;
	}

	public void setTelecomType(TelecomAddress.TelecomType type) {
		telecomType = type;
	}

	/**
	 * The label is fixed here from the resources passed in; a later setTelecomType call changes
	 * only the stored constant, not the text.
	 */
	public MyTelecomType(TelecomAddress.TelecomType type, Resources res) {
		this.setTelecomType(type);
		switch (type) {
		case Email:
			this.displayValue = res.getString(R.string.enum_email);
			break;
		case Fax:
			this.displayValue = res.getString(R.string.enum_fax);
			break;
		case Telephone:
			this.displayValue = res.getString(R.string.enum_telehpone);
			break;
		case URL:
			this.displayValue = res.getString(R.string.enum_url);
			break;
		case Beeper:
			this.displayValue = res.getString(R.string.enum_beeper);
			break;
		case Telephone_and_SMS:
			this.displayValue = res.getString(R.string.enum_sms);
			break;
		case Mobile:
			this.displayValue = res.getString(R.string.enum_mobile);
			break;
		// Constants without a case above show a fixed placeholder rather than a resource string.
		default:
			this.displayValue = "??";
		}
	}

	@Override
	public String toString() {
		return displayValue;
	}

	/**
	 * Callers rely on index i holding the constant with ordinal i, because the array follows
	 * values() order.
	 */
	public static MyTelecomType[] get(Context context) {
		List<MyTelecomType> alLangs = new ArrayList<MyTelecomType>();
		Resources res = context.getResources();

		for (TelecomAddress.TelecomType t : TelecomAddress.TelecomType.values()) {
			alLangs.add(new MyTelecomType(t, res));
		}

		MyTelecomType[] tArray = new MyTelecomType[alLangs.size()];
		return alLangs.toArray(tArray);
	}
}
