/*
 * Holds an ordered list of named request parameters, each either a string value or a model object.
 * The typed RequestParameter constructors encode ints, doubles, booleans and dates as strings, and
 * the matching getters decode them back. A value must therefore be read with the getter that
 * matches how it was created. Lookups by name scan the list in insertion order.
 */
package nl.ixrivik.android.transport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class HttpRequestParameters
{
	/**
	 * The Date constructor and getDateValue both use this pattern in GMT, so a date survives the
	 * round trip to whole seconds whatever the device time zone; milliseconds are dropped.
	 */
	public static final String	DATE_TIME_FORMAT	= "yyyy-MM-dd HH:mm:ss";

	public static class RequestParameter
	{
		private String			name;
		private String			value;
		private IxrivikObjectType	objectType;
		private IxrivikObject		ixrivikObject;

		public RequestParameter( String name, String value )
		{
			this.name = name;
			this.value = value;
		}

		public RequestParameter( String name, int value )
		{
			this.name = name;
			this.value = Integer.toString( value );
		}

		public RequestParameter( String name, double value )
		{
			this.name = name;
			this.value = Double.toString( value );
		}

		public RequestParameter( String name, boolean value )
		{
			this.name = name;
			// Booleans travel as "1" or "0"; getBooleanValue treats only "1" as true, so "true" or
			// null reads as false.
			this.value = (value) ? "1" : "0";
		}

		public RequestParameter( String name, Date dateTime )
		{
			this.name = name;
			// A new formatter is built per call because SimpleDateFormat is not thread-safe, so no
			// instance is shared between threads.
			final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat( DATE_TIME_FORMAT );
			dateTimeFormatter.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
			this.value = dateTimeFormatter.format( dateTime );
		}

		public RequestParameter( String name, IxrivikObject ixrivikObject )
		{
			this.name = name;
			// Object parameters leave value null, so getValue and the typed getters have nothing
			// to decode; a null object also gives a null type, and toString then prints name=null.
			this.objectType = (ixrivikObject == null) ? null : ixrivikObject.getObjectType();
			this.ixrivikObject = ixrivikObject;
		}

		public String getName()
		{
			return name;
		}

		public String getValue()
		{
			return value;
		}

		public IxrivikObjectType getObjectType()
		{
			return objectType;
		}

		public IxrivikObject getIxrivikObject()
		{
			return ixrivikObject;
		}

		public int getIntegerValue()
		{
			// Throws NumberFormatException for text that is not an integer, such as "2.5" produced
			// by the double constructor.
			return Integer.parseInt( value );
		}

		public double getDoubleValue()
		{
			return Double.parseDouble( value );
		}

		public boolean getBooleanValue()
		{
			return "1".equals( value );
		}

		public Date getDateValue() throws ParseException
		{
			final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat( DATE_TIME_FORMAT );
			dateTimeFormatter.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
			// Throws ParseException when value does not start with text in the DATE_TIME_FORMAT
			// shape.
			return dateTimeFormatter.parse( value );
		}

		@Override
		public String toString()
		{
			if ( objectType != null )
			{
				// Only the object type is shown, not the object itself
				return name + "[" + objectType + "]";
			}
			return name + "=" + value;
		}
	}

	/**
	 * getParameters returns this list itself and setParameters replaces it, so changes made by the
	 * caller through either one are seen here.
	 */
	private List<RequestParameter>	parameters	= null;

	public HttpRequestParameters()
	{
		parameters = new ArrayList<RequestParameter>();
	}

	public HttpRequestParameters( RequestParameter... arrRequestParameters )
	{
		// The array is copied into a new ArrayList because Arrays.asList is fixed-size; the copy
		// lets parameters still be added through getParameters.
		parameters = new ArrayList<RequestParameter>( Arrays.asList( arrRequestParameters ) );
	}

	public List<RequestParameter> getParameters()
	{
		return parameters;
	}

	public RequestParameter getParameter( String name )
	{
		// name must be non-null because equals is called on it; with duplicate names the earliest
		// added parameter wins.
		for ( RequestParameter rp : parameters )
			if ( name.equals( rp.getName() ) )
				return rp;

		return null;
	}

	public String getStringParameter( String name )
	{
		RequestParameter requestParameter = getParameter( name );
		// Returns null both when the name is absent and when it names an object parameter.
		return ( requestParameter == null ) ? null : requestParameter.getValue();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for ( RequestParameter requestParameter : parameters )
		{
			// Commas go only between entries, so two parameters a=1 and b=0 print as "a=1,b=0" and
			// an empty list prints as "".
			if ( sb.length() > 0 )
				sb.append( "," );
			sb.append( requestParameter );
		}
		return sb.toString();
	}

	public void setParameters( List<RequestParameter> parameters )
	{
		this.parameters = parameters;
	}

}
