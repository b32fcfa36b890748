/*
 * Wraps each delivery address type with a localized label so an ArrayAdapter can show it in a
 * spinner. The get method returns one wrapper per AddressType constant in declaration order, so
 * the array index equals the enum ordinal, which callers use to select a type.
 */
package nl.ixrivik.android.views;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.DeliveryAddress.AddressType;

public class MyAddressType
{
	private AddressType	addressType;
	private String		displayValue;

	public MyAddressType(AddressType type, Resources res)
	{
		setAddressType(type);
		switch (type)
		{
		case deliveryAddress:
			displayValue = res.getString(R.string.enum_delivery_address);
			break;
		case postalAddress:
			displayValue = res.getString(R.string.enum_postal_address);
			break;
		case invoiceAddress:
			displayValue = res.getString(R.string.enum_invoice_address);
			break;
		case visitingAddress:
			displayValue = res.getString(R.string.enum_visiting_address);
			break;
		}
	}

	/**
	 * ArrayAdapter shows this text as the row label in the spinner.
	 */
	public String toString()
	{
		return displayValue;
	}
	
	public static MyAddressType[] get(Context ctx)
	{
		List<MyAddressType> types = new ArrayList<MyAddressType>();
		Resources res = ctx.getResources();
		for (AddressType at : AddressType.values())
		{
			types.add(new MyAddressType(at, res));
		}
		return types.toArray(new MyAddressType[types.size()]);
	}

	public AddressType getAddressType()
	{
		return addressType;
	}

	public void setAddressType(AddressType addressType)
	{
		this.addressType = addressType;
	}
}
