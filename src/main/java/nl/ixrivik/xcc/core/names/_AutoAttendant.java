/*
 * Compile-time string constants give the AutoAttendant type name and its property keys. Java
 * inlines such constants into every class that reads them, so a changed value only reaches callers
 * once they are recompiled.
 */
package nl.ixrivik.xcc.core.names;

public interface _AutoAttendant {
	
	String _name = "AutoAttendant";
	String Obj_type = "obj_type";
	String Oid = "oid";
	/**
	 * The action keys run from action1 to action9, matching the nine voicemail keys below digit
	 * for digit; there is no action0 or voicemail0.
	 */
	String Action1 = "action1";
	String Action2 = "action2";
	String Action3 = "action3";
	String Action4 = "action4";
	String Action5 = "action5";
	String Action6 = "action6";
	String Action7 = "action7";
	String Action8 = "action8";
	String Action9 = "action9";
	String AllowDirectNumber = "allowDirectNumber";
	String AudioMessage = "audioMessage";
	String Fallback = "fallback";
	String Voicemail1 = "voicemail1";
	String Voicemail2 = "voicemail2";
	String Voicemail3 = "voicemail3";
	String Voicemail4 = "voicemail4";
	String Voicemail5 = "voicemail5";
	String Voicemail6 = "voicemail6";
	String Voicemail7 = "voicemail7";
	String Voicemail8 = "voicemail8";
	String Voicemail9 = "voicemail9";
}
