/*
 * Pairs each Person.Gender constant with a display string read from Android string resources, so
 * toString gives the localized text; get builds one wrapper per constant, in enum order, and
 * returns them as an array.
 */
package nl.ixrivik.android.views;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Person;

public class MyGender {
	private Person.Gender gender = null;
	private String displayValue = null;
	
	public MyGender(Person.Gender gender, Resources res) {
		this.setGender(gender);
		switch (gender) {
		case Male:
			this.displayValue = res.getString(R.string.enum_male);
			break;
		case Female:
			this.displayValue = res.getString(R.string.enum_female);
			break;
		// Any constant other than Male or Female gets a fixed placeholder instead of a resource
		// string.
		default:
			this.displayValue = "??";
		}
	}
	
	@Override
	public String toString() {
		return displayValue;
	}
	
	public static MyGender[] get(Context context) {
		List<MyGender> alLangs = new ArrayList<MyGender>();
		Resources res = context.getResources();
		
		for(Person.Gender g : Person.Gender.values()) {
			alLangs.add(new MyGender(g, res));
		}
		
		MyGender[] tArray = new MyGender[alLangs.size()];
		return alLangs.toArray(tArray);
	}

	public Person.Gender getGender() {
		return gender;
	}

	public void setGender(Person.Gender gender) {
		this.gender = gender;
	}
}
