/*
 * Pairs each Language constant with a localized name looked up in Android string resources, and
 * returns that name from toString so the objects can be shown directly in a list; get walks
 * Language.values() and returns one wrapper per constant as an array, in enum order.
 */
package nl.ixrivik.android.views;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Language;

public class MyLanguage {
	private Language language = null;
	private String displayValue = null;
	
	/**
	 * The text is resolved once here; a later setLanguage call changes the stored constant but not
	 * displayValue.
	 */
	public MyLanguage(Language lang, Resources res) {
		this.setLanguage(lang);
		switch (lang) {
		case natDutch:
			this.displayValue = res.getString(R.string.enum_language_dutch);
			break;
		case natEnglish:
			this.displayValue = res.getString(R.string.enum_language_english);
			break;
		case natGerman:
			this.displayValue = res.getString(R.string.enum_language_german);
			break;
		case natFrench:
			this.displayValue = res.getString(R.string.enum_language_french);
			break;
		case natGreece:
			this.displayValue = res.getString(R.string.enum_language_greece);
			break;
		case natItalian:
			this.displayValue = res.getString(R.string.enum_language_italian);
			break;
		case natPortugese:
			this.displayValue = res.getString(R.string.enum_language_portugese);
			break;
		case natSpanish:
			this.displayValue = res.getString(R.string.enum_language_spanish);
			break;
		// Constants not listed above fall back to the generic unknown-language resource, so an
		// unlisted constant still gets text.
		default:
			this.displayValue = res.getString(R.string.enum_language_unknown);
		}
	}
	
	@Override
	public String toString() {
		return displayValue;
	}
	
	public static MyLanguage[] get(Context context) {
		List<MyLanguage> alLangs = new ArrayList<MyLanguage>();
		Resources res = context.getResources();
		
		for(Language l: Language.values()) {
			alLangs.add(new MyLanguage(l, res));
		}
		
		MyLanguage[] tArray = new MyLanguage[alLangs.size()]; 
		return alLangs.toArray(tArray);
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}
}
