/*
 * A serializable holder for one user's phone settings: flags, fallback line ids and names, and an
 * external number. The two compute methods turn these raw fields into derived values:
 * computeCurrentNumberDisplayStrategy fills the display choice list and picks the selected entry,
 * and computeCurrentFallbackOid picks the active fallback id. The add methods append a
 * FallbackPhoneLine built from the current oid and name fields, so those fields must be filled
 * before calling them.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IxrivikSettingsStruct implements Serializable
{
	private static final long serialVersionUID		= 1;
	public static final String ND_ANONYMOUS			= "numberDisplayAnonymous";
	public static final String ND_DEFAULT			= "numberDisplayDefault";
	public static final String FB_DISABLED			= "fallbackDisabled";
	/**
	 * This is the id stored as currentFallbackOid when fallback is switched off.
	 */
	public static final String FB_DISABLED_OID		= "0";
	
	public boolean	voiceMailFlag;
	public boolean	dndFlag;
	public boolean	fallbackFlag;
	public boolean	anonymousFlag;
	public String	userFallbackOid;
	public String	defaultFallbackOid;
	public String	userFallbackName 				= "";
	public String	defaultFallbackName 			= "";
	public String	externalNumber					= "";
	public String	currentNumberDisplayStrategy;
	public String	currentFallbackOid;
	public String	message;
	public List<FallbackPhoneLine>	fallbackPhoneLines 			= new ArrayList<FallbackPhoneLine>();
	public List<String>				numberDisplayChoices 		= new ArrayList<String>();
	
	
	/**
	 * Each call appends a new entry, even if the same default line is already in the list.
	 */
	public void addDefaultFallbackToList()
	{
		FallbackPhoneLine phoneLine=new IxrivikSettingsStruct.FallbackPhoneLine(defaultFallbackOid,defaultFallbackName);
		fallbackPhoneLines.add(phoneLine);
	}
	
	public void addUserFallbackToList()
	{
		FallbackPhoneLine phoneLine=new IxrivikSettingsStruct.FallbackPhoneLine(userFallbackOid,userFallbackName);
		fallbackPhoneLines.add(phoneLine);
	}
	
	/**
	 * Choices are appended, not reset, so calling this twice repeats them. For example, with
	 * anonymousFlag false and a non-empty externalNumber, the list is ND_ANONYMOUS, ND_DEFAULT and
	 * the number, and the number is selected. The anonymous flag outranks the external number.
	 */
	public void computeCurrentNumberDisplayStrategy()
	{
		// Set the choices
		numberDisplayChoices.add(ND_ANONYMOUS);
		numberDisplayChoices.add(ND_DEFAULT);
		if (externalNumber!=null && externalNumber.length()>0)
		{
			numberDisplayChoices.add(externalNumber);
		}
		
		// Determine the selected number strategy
		if (anonymousFlag)
		{
			currentNumberDisplayStrategy=ND_ANONYMOUS;
		}
		else if (externalNumber!=null && externalNumber.length()>0)
		{
			currentNumberDisplayStrategy=externalNumber;
		}
		else
		{
			currentNumberDisplayStrategy=ND_DEFAULT;
		}
	}
	
	/**
	 * When fallback is on but both ids are null or empty, no branch matches and currentFallbackOid
	 * keeps its previous value.
	 */
	public void computeCurrentFallbackOid()
	{
		if (!fallbackFlag)
		{
			currentFallbackOid=FB_DISABLED_OID;
		}
		else if (userFallbackOid!=null && userFallbackOid.length()>0)
		{
			currentFallbackOid=userFallbackOid;
		}
		else if (defaultFallbackOid!=null && defaultFallbackOid.length()>0)
		{
			currentFallbackOid=defaultFallbackOid;
		}
	}
	
	
	public static class FallbackPhoneLine implements Serializable
	{
		private static final long serialVersionUID = 1;
		public String					oid;
		public String					name;
		
		public FallbackPhoneLine(String oid,String name)
		{
			this.oid=oid;
			this.name=name;
		}
	}
	
}
