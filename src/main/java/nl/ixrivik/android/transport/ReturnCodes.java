/*
 * String codes for gateway outcomes, each equal to its own constant name. MSG_ entries report
 * normal results and ERR_ entries report failures, so the text can be compared or logged directly.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;

/**
 * Class containing return messages for various decisions / events in
 * the gateway layer of the code.
 */
public class ReturnCodes implements Serializable
{
	/**
	 * Every constant is static and static fields are not serialized, so a serialized instance
	 * carries no data.
	 */
	private static final long	serialVersionUID	= 1L;

	public static final String	MSG_PBX_DISPATCHED			= "MSG_PBX_DISPATCHED";
	public static final String	ERR_PBX_STRUCT_EMPTY		= "ERR_PBX_STRUCT_EMPTY";
	public static final String	ERR_CALLER_EMPTY			= "ERR_CALLER_EMPTY";
	public static final String	ERR_CALLEE_EMPTY			= "ERR_CALLEE_EMPTY";	
	public static final String	MSG_NO_FAVORITES			= "MSG_NO_FAVORITES";	
	public static final String	ERR_PARSE_DATE_EXCEPTION	= "ERR_PARSE_DATE_EXCEPTION";
	public static final String	ERR_REQUEST_DECODE_FAILED	= "ERR_REQUEST_DECODE_FAILED";
	public static final String	ERR_SMS_STRUCT_EMPTY		= "ERR_SMS_STRUCT_EMPTY";
	public static final String	ERR_SMS_EMPTY_TEXT			= "ERR_SMS_EMPTY_TEXT";
	public static final String	ERR_SMS_NO_GATEWAY			= "ERR_SMS_NO_GATEWAY";
	public static final String	ERR_SMS_NO_NUMBER			= "ERR_SMS_NO_NUMBER";
	public static final String	ERR_SMS_DECODE_FAILED		= "ERR_SMS_DECODE_FAILED";
}
