/*
 * Wraps each Person.PersonTitle constant with its name and label so it can be shown in a list,
 * with toString returning the label; getPersonTitles returns a new list holding one wrapper per
 * constant in declaration order.
 */
package nl.ixrivik.android.views;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.httpif.model.Person;

public class MyPersonTitle {
	private Person.PersonTitle personTitle = null;
	private String name = null;
	private String label = null;

	public MyPersonTitle(Person.PersonTitle pt) {
		personTitle = pt;
		name = pt.name();
		label = pt.label();
	}

	public Person.PersonTitle getPersonTitle() {
		return personTitle;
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

	public static List<MyPersonTitle> getPersonTitles() {
		List<MyPersonTitle> retList = new ArrayList<MyPersonTitle>();

		for (Person.PersonTitle pt : Person.PersonTitle.values()) {
			retList.add(new MyPersonTitle(pt));
		}

		return retList;
	}
}
