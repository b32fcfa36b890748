/*
 * Wraps each Country enum constant with its name and label so it can sit in a list or adapter;
 * toString returns the label, and getCountries makes one wrapper per constant in declaration
 * order.
 */
package nl.ixrivik.android.views;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.httpif.model.Country;

public class MyCountry {
	private Country country = null;
	private String name = null;
	private String label = null;

	public MyCountry(Country c) {
		country = c;
		name = c.name();
		label = c.label();
	}

	public Country getCountry() {
		return country;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}

	public static List<MyCountry> getCountries() {
		List<MyCountry> retList = new ArrayList<MyCountry>();

		for (Country c : Country.values()) {
			retList.add(new MyCountry(c));
		}

		return retList;
	}
}
