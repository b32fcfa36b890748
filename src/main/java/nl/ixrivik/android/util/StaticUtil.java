package nl.ixrivik.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.adapter.ListIconUtil;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.IxrivikCredentials;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.Addressee;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.IxrivikObjectType;
import nl.ixrivik.httpif.model.TelecomAddress;

/**
 * Static helpers shared by the whole app: logging, dialogs, serialisation, the password cipher,
 * date, duration and bitmap texts.
 */
public final class StaticUtil
{
	private static final String TAG = "Ixrivik: " + StaticUtil.class.getSimpleName();

	/**
	 * Keys of the Bundles and Intents that are passed between fragments and services.
	 */
	public enum KEYS
	{
		oid, metaclass, commonName, isAttachment, urlString, filter, searchType, showKeyboard
	}

	/**
	 * The login password cipher. The wire form is Base64 (no wraps) of the password's UTF-8 bytes,
	 * encrypted with PASSWORD_CIPHER under PASSWORD_WIRE_KEY and PASSWORD_WIRE_IV (both UTF-8, 16
	 * bytes); the server reverses it with the same constants. The stored form uses the local key.
	 */
	public static final String PASSWORD_CIPHER = "AES/CBC/PKCS5Padding";
	/**
	 * Each key and IV must encode to exactly 16 UTF-8 bytes, or crypt throws. Changing a wire
	 * value breaks the server side; changing a local value leaves stored passwords unreadable.
	 */
	public static final String PASSWORD_WIRE_KEY = "ixrivik-wire-key";
	public static final String PASSWORD_WIRE_IV = "ixrivik-wire-iv0";
	private static final String PASSWORD_LOCAL_KEY = "ixrivik-localkey";
	private static final String PASSWORD_LOCAL_IV = "ixrivik-local-iv";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Typed ASCII emoticons and the emoji they stand for; longer codes come before their short
	 * forms.
	 */
	private static final String[][] EMOTICONS = {
			{ ":-)", "\uD83D\uDE0A" }, { ":)", "\uD83D\uDE0A" },
			{ ":-(", "\uD83D\uDE1E" }, { ":(", "\uD83D\uDE1E" },
			{ ";-)", "\uD83D\uDE09" }, { ";)", "\uD83D\uDE09" },
			{ ":-D", "\uD83D\uDE03" }, { ":D", "\uD83D\uDE03" },
			{ ":-P", "\uD83D\uDE1B" }, { ":P", "\uD83D\uDE1B" } };

	private StaticUtil()
	{
	}

	/**
	 * Logs only when the logCat preference is on; before the preferences are loaded nothing is
	 * logged.
	 */
	public static void TRACE_D(String tag, String msg)
	{
		// The preferences are a static field that MainActivity fills, so they can be null.
		// String.valueOf makes a null message print as "null".
		if (MainActivity.ixrivikPreferences != null && MainActivity.ixrivikPreferences.logCatEnabled)
			Log.d(tag, String.valueOf(msg));
	}

	/**
	 * Confirms a touch with a short vibration when the vibrate-to-confirm preference is on.
	 */
	public static void vibrate(Activity activity)
	{
		if (activity != null && MainActivity.ixrivikPreferences != null && MainActivity.ixrivikPreferences.vibrateToConfirmTouch)
			new VibrationController().vibrate(VibrationController.VibrationDuration.SHORT);
	}

	/*--------------------------------*/

	public static String encodeObject(Object object) throws IOException
	{
		// This is Java serialisation, so the object and all it holds must be Serializable;
		// otherwise NotSerializableException, an IOException, reaches the caller.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(object);
		oos.close();
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Null for null or empty text and for anything that is not an encoded object.
	 */
	public static Object decodeObject(String base64String)
	{
		if (base64String == null || base64String.length() == 0)
			return null;
		try
		{
			// DEFAULT decoding also reads the single-line NO_WRAP text that encodeObject writes.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(base64String, Base64.DEFAULT)));
			Object object = ois.readObject();
			ois.close();
			return object;
		}
		catch (Exception e)
		{
			// This catches bad Base64, bytes that are not a serialised stream and classes that can
			// no longer be loaded.
			TRACE_D(TAG, "decodeObject() " + e);
			return null;
		}
	}

	/*--------------------------------*/

	/**
	 * Digits with an optional leading '+' and the separators space, '-', '.', '(' and ')'.
	 */
	public static boolean isPhoneNumber(String s)
	{
		// At least one digit is needed, and '+' is allowed only first. "+31 (0)20-123.4567"
		// matches; "+", "" and "12a" do not.
		return s != null && s.matches("\\+?[0-9 ().-]*[0-9][0-9 ().-]*");
	}

	public static void showDialog(Activity activity, int titleResId, String msg)
	{
		if (activity != null)
			showDialog(activity, activity.getString(titleResId), msg);
	}

	/**
	 * An information dialog with an OK button; skipped when the activity is gone.
	 */
	public static void showDialog(Activity activity, String title, String msg)
	{
		// Showing a dialog on a finishing or destroyed activity makes the window manager throw.
		if (activity == null || activity.isFinishing() || activity.isDestroyed())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(R.string.ok, null);
		builder.create().show();
	}

	/*--------------------------------*/

	/**
	 * The addressable of the first participant that is not the logged-in person, or null.
	 */
	public static Addressable getOtherSideFromCommunication(Communication communication)
	{
		if (communication == null || communication.getParticipants() == null)
			return null;
		// Before login there is no person oid, so isAddressableMe is always false and the first
		// participant with an addressable is returned.
		String personOid = MainActivity.xis == null ? null : MainActivity.xis.getPersonOid();
		for (Addressee addressee : communication.getParticipants())
		{
			if (addressee != null && addressee.getAddressable() != null && !isAddressableMe(personOid, addressee))
				return addressee.getAddressable();
		}
		return null;
	}

	public static boolean isAddressableMe(String personOid, Addressee addressee)
	{
		return addressee != null && addressee.getAddressable() != null && personOid != null
				&& personOid.equals(addressee.getAddressable().getOid());
	}

	/**
	 * Shows the name and the type icon (or avatar) of an addressable in a list row; extraInfo is
	 * left to the caller.
	 */
	public static void renderAddressable(Context context, Addressable addressable, TextView label, TextView extraInfo, ImageView icon)
	{
		// addressable, label and icon must not be null. Types not handled below leave the icon as
		// it was, which matters for reused rows.
		label.setText(addressable.getCommonName());
		IxrivikObjectType objectType = addressable.getObjectType();
		if (IxrivikObjectType.UnknownAddressable.equals(objectType))
		{
			icon.setImageResource(R.drawable.ic_list_unknown_addressable);
		}
		else if (IxrivikObjectType.Person.equals(objectType) || IxrivikObjectType.Organisation.equals(objectType))
		{
			// An empty icon id counts as none, and the oid is passed in its place.
			boolean hasIcon = addressable.getIconId() != null && addressable.getIconId().length() != 0;
			Bitmap bitmap = ListIconUtil.getAvatar(context, objectType.name(), hasIcon ? addressable.getIconId() : addressable.getOid(),
					addressable.getCommonName(), hasIcon, false);
			// A null bitmap leaves the previous image showing.
			if (bitmap != null)
				icon.setImageBitmap(bitmap);
		}
		else if (IxrivikObjectType.X1Object.equals(objectType))
		{
			icon.setImageResource(R.drawable.ic_list_x1object);
		}
	}

	/*--------------------------------*/

	private static String format(String pattern, Date date)
	{
		// A new SimpleDateFormat is made for each call, because instances must not be shared
		// between threads.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String getTimeFromDateString(Date date)
	{
		return format("HH:mm", date);
	}

	public static String getCompactDate(Date date)
	{
		return format("dd-MM-yyyy", date);
	}

	/**
	 * The day of current, or "" when previous is on the same day.
	 */
	public static String createDateHeader(Date current, Date previous)
	{
		String header = getCompactDate(current);
		// A null previous date gives "", which never equals a real date, so the first row always
		// gets a header.
		return header.equals(getCompactDate(previous)) ? "" : header;
	}

	public static String getDateTimeMinusDays(int days)
	{
		// 24L makes the product a long. In int arithmetic it would overflow from 25 days: 25 ×
		// 86,400,000 = 2,160,000,000 > 2^31−1.
		return format(HttpRequestParameters.DATE_TIME_FORMAT, new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000));
	}

	/**
	 * m:ss, or h:mm:ss from one hour up.
	 */
	public static String callDurationToString(int seconds)
	{
		// 3725 gives "1:02:05" and 125 gives "2:05". Locale.US keeps the digits ASCII.
		if (seconds >= 3600)
			return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * For example 1h 2m 5s, 2m 5s or 0s.
	 */
	public static String callDurationToStringWithLetters(int seconds)
	{
		// Zero lower units are kept, so 3600 gives "1h 0m 0s".
		String s = (seconds % 60) + "s";
		if (seconds >= 60)
			s = (seconds / 60 % 60) + "m " + s;
		if (seconds >= 3600)
			s = (seconds / 3600) + "h " + s;
		return s;
	}

	public static String humanReadableByteCount(long bytes, boolean si)
	{
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		// exp is the largest power of unit at or below bytes. 1536 in binary mode gives exp 1 and
		// "1.5 KiB". Long.MAX_VALUE gives exp 6, so the prefix string never runs out.
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
		return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/*--------------------------------*/

	/**
	 * 0 means no icon; the header rows have no type.
	 */
	public static int getTelecomIcon(TelecomAddress.TelecomType telecomType)
	{
		if (telecomType == null)
			return 0;
		// The null check must come first, because switching on a null enum throws
		// NullPointerException.
		switch (telecomType)
		{
		case Email:
			return R.drawable.ic_telecom_email;
		case Fax:
			return R.drawable.ic_telecom_fax;
		case Telephone:
			return R.drawable.ic_telecom_telephone;
		case URL:
			return R.drawable.ic_telecom_url;
		case Beeper:
			return R.drawable.ic_telecom_beeper;
		case Telephone_and_SMS:
			return R.drawable.ic_telecom_telephone_and_sms;
		case Mobile:
			return R.drawable.ic_telecom_mobile;
		}
		// Types not listed get no icon.
		return 0;
	}

	/**
	 * The first number that takes SMS (Mobile, else Telephone_and_SMS), or "".
	 */
	public static String getMobileNumberFromTelecomAddresses(List<TelecomAddress> telecomAddresses)
	{
		String number = "";
		if (telecomAddresses == null)
			return number;
		for (TelecomAddress telecomAddress : telecomAddresses)
		{
			TelecomAddress.TelecomType type = telecomAddress.getAddressType();
			// A Mobile number replaces a Telephone_and_SMS one taken earlier. A Telephone_and_SMS
			// number is taken only while none is set. Elements must not be null.
			if (type == TelecomAddress.TelecomType.Mobile || (type == TelecomAddress.TelecomType.Telephone_and_SMS && number.length() == 0))
			{
				number = telecomAddress.getAddress() != null ? telecomAddress.getAddress() : telecomAddress.getCommonName();
				if (type == TelecomAddress.TelecomType.Mobile)
					break;
			}
		}
		return number;
	}

	/*--------------------------------*/

	private static byte[] crypt(int mode, String key, String iv, byte[] input) throws GeneralSecurityException
	{
		Cipher cipher = Cipher.getInstance(PASSWORD_CIPHER);
		// The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws. Both directions
		// differ only in mode.
		cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv.getBytes(UTF8)));
		return cipher.doFinal(input);
	}

	/**
	 * The stored form of a password, before encodeObject.
	 */
	public static String encrypt(String plain) throws GeneralSecurityException
	{
		try
		{
			// A RuntimeException, such as one from a null plain, is wrapped so callers handle one
			// checked type.
			return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, PASSWORD_LOCAL_KEY, PASSWORD_LOCAL_IV, plain.getBytes(UTF8)), Base64.NO_WRAP);
		}
		catch (RuntimeException e)
		{
			throw new GeneralSecurityException(e);
		}
	}

	public static String decrypt(String encrypted) throws GeneralSecurityException
	{
		try
		{
			// Bad Base64 and a wrong key or IV both reach the caller as GeneralSecurityException.
			return new String(crypt(Cipher.DECRYPT_MODE, PASSWORD_LOCAL_KEY, PASSWORD_LOCAL_IV, Base64.decode(encrypted, Base64.DEFAULT)), UTF8);
		}
		catch (RuntimeException e)
		{
			throw new GeneralSecurityException(e);
		}
	}

	/**
	 * The wire form of a password, which the server decrypts with the PASSWORD_WIRE constants.
	 */
	public static String encryptedBase64(String plain)
	{
		try
		{
			// Any failure gives "" instead of an exception.
			return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, PASSWORD_WIRE_KEY, PASSWORD_WIRE_IV, plain.getBytes(UTF8)), Base64.NO_WRAP);
		}
		catch (GeneralSecurityException | RuntimeException e)
		{
			TRACE_D(TAG, "encryptedBase64() " + e);
			return "";
		}
	}

	/**
	 * Turns the stored password of a credentials clone into its wire form; an unreadable one is
	 * sent as the empty password.
	 */
	public static void reEncodeIxrivikPassword(IxrivikCredentials ixrivikCredentials)
	{
		String plain;
		try
		{
			// A missing or unreadable stored value decodes to null. decrypt then throws, and the
			// password becomes "".
			plain = decrypt((String) decodeObject(ixrivikCredentials.ixrivikEncryptedPassword));
		}
		catch (GeneralSecurityException e)
		{
			plain = "";
		}
		// The field is overwritten in place, so this must run on a clone. Afterwards the object
		// holds the wire form, which decrypt cannot read.
		ixrivikCredentials.ixrivikEncryptedPassword = encryptedBase64(plain);
	}

	/*--------------------------------*/

	public static String bitmapJpgToBase64(Bitmap bitmap, int quality)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// quality is 0 to 100, as Bitmap.compress takes it.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	public static Bitmap attachmentToBitmap(Attachment attachment)
	{
		try
		{
			byte[] bytes = Base64.decode(attachment.getContentsB64String(), Base64.DEFAULT);
			// This gives null for bytes that are not an image; bad Base64 and running out of
			// memory also give null.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		catch (IllegalArgumentException | OutOfMemoryError e)
		{
			TRACE_D(TAG, "attachmentToBitmap() " + e);
			return null;
		}
	}

	/**
	 * Scales down, keeping the aspect ratio, so that the larger side is at most maxDimension.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int maxDimension)
	{
		if (bitmap == null)
			return null;
		int larger = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (larger <= maxDimension)
			return bitmap;
		// For 4000×3000 at 1000: 4000·1000/4000 = 1000 by 3000·1000/4000 = 750. max(1, …) stops a
		// very thin side rounding to 0. Each side times maxDimension must stay below 2^31.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * maxDimension / larger),
				Math.max(1, bitmap.getHeight() * maxDimension / larger), true);
	}

	/**
	 * The centred square of a bitmap.
	 */
	public static Bitmap cropBitmap(Bitmap bitmap)
	{
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For 300×200 the side is 200 at x 50, y 0. An odd difference leaves the extra pixel on
		// the right or bottom.
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/*--------------------------------*/

	/**
	 * Received chat text with its typed emoticons shown as emoji.
	 */
	public static CharSequence renderEmoticons(String s)
	{
		// Null gives "" for display, while resolveEmoticons keeps null.
		return s == null ? "" : resolveEmoticons(s);
	}

	/**
	 * Replaces typed emoticons such as :-) by their emoji before the text is sent.
	 */
	public static String resolveEmoticons(String s)
	{
		if (s == null)
			return null;
		// Each pair is replaced across the whole text in turn. The emoji hold no ASCII, so a later
		// pair never matches inside an earlier result.
		for (String[] emoticon : EMOTICONS)
			s = s.replace(emoticon[0], emoticon[1]);
		return s;
	}
}
