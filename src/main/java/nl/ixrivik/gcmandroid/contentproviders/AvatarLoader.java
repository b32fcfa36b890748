/*
 * Fetches avatars from the server and caches them through the avatar content provider, and reads
 * the cache for callers. load blocks on executeDirect and follows one of two paths. A person
 * avatar is fetched by oid with a GET URL; an attachment is fetched by posting a JSON list holding
 * the oid. Either way the image is stored with storeAvatar. getAvatarAsync returns cached bytes at
 * once; on a miss it starts the given service class with the lookup details as extras and returns
 * null. httpCallback only removes the queue entry and records metrics, because load reads its
 * results directly.
 */
package nl.ixrivik.gcmandroid.contentproviders;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.AvatarStruct;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.BuildConfig;
import nl.ixrivik.gcmandroid.contentproviders.AvatarDbOpenHelper.AvatarsColumnIndexes;
import nl.ixrivik.gcmandroid.contentproviders.AvatarDbOpenHelper.AvatarsColumnNames;
import nl.ixrivik.httpif.containers.StringListHolder;
import nl.ixrivik.httpif.model.Attachment;

/**
 * Class which contacts the server to load the avatar.
 */
public class AvatarLoader implements HTTPCallback {
	private static final String TAG = AvatarLoader.class.getName();
	/**
	 * Static, so it is shared across all loaders. Only the same oid twice in a row is skipped: the
	 * sequence A, A, B, A sends requests for A, B and A.
	 */
	private static String mostRecent = "";

	private Context context;
	private ContentResolver contentResolver;

	/**
	 * Waits for each response from executeDirect and writes to the content resolver, so the
	 * caller's thread is held until the work ends. It returns quietly when offline, when there are
	 * no cookies, or when the oid is null, empty or the same as the last one.
	 */
	public void load(Context context, ContentResolver contentResolver, String oid, boolean isAttachment, String commonName) {
		this.contentResolver = contentResolver;
		this.context = context;

		StaticUtil.TRACE_D(TAG, "load() oid=" + oid + ", isAttachment=" + isAttachment + ", commonName=" + commonName);

		if (!MainActivity.xis.isOnline())
			return;

		if (MainActivity.xis.getCookies() == null)
			return;

		if (oid == null) {
			StaticUtil.TRACE_D(TAG, "This requested oid is NULL");
			return;
		}

		// Prevent requesting this avatar while it has already been requested before
		if (mostRecent.equals(oid)) {
			StaticUtil.TRACE_D(TAG, "This oid has already been requested in the previous request");
			return;
		}
		// mostRecent is updated before the empty check, so an empty oid is also recorded and
		// resets the duplicate guard.
		mostRecent = oid;

		if (TextUtils.isEmpty(oid)) {
			return;
		}

		if (!isAttachment) {
			String urlGetAvatar = MainActivity.ixrivikPreferences.urlGetAvatar;
			// Person avatars are requested by oid with a fixed MetaClass=Person parameter appended
			// to the configured URL.
			urlGetAvatar += "&MetaClass=Person";
			urlGetAvatar += "&oid=" + oid;

			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(urlGetAvatar);
			request.setInCookies(MainActivity.xis.getCookies());

			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(context, this);
			HTTPTransportResult tr = httpIxrivikRequest.executeDirect(request);

			if (tr.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
				String avatarJson = tr.getReceivedPayload();
				if (null == avatarJson) {
					return;
				}

				@SuppressWarnings("unchecked")
				HttpResponseStruct<AvatarStruct> httpResponseStruct = (HttpResponseStruct<AvatarStruct>) StaticUtil.decodeObject(avatarJson);
				if (null == httpResponseStruct) {
					return;
				}

				AvatarStruct avatarStruct = httpResponseStruct.getResponseObject();
				if (null == avatarStruct) {
					return;
				}
				// The avatar is cached under the requested oid, with the name the server returned.
				storeAvatar(contentResolver, oid, avatarStruct.commonName, avatarStruct.avatar);

				// Clearing the field drops this reference to the image bytes once they are stored.
				avatarStruct.avatar = null;
			} else {
				StaticHttpUtil.logHttpTransportResult(TAG, tr);
			}
		}

		else {
			String urlGetAttachments = MainActivity.ixrivikPreferences.urlGetAttachments;

			GsonBuilder builder = new GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			Gson gson = builder.create();

			// The attachments endpoint takes a list of oids; only the single requested oid is
			// sent.
			StringListHolder stringListHolder = new StringListHolder();
			stringListHolder.addString(oid);

			String getAttachmentsPayload = gson.toJson(stringListHolder);

			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(urlGetAttachments);
			request.setSentPayload(getAttachmentsPayload);
			request.setInCookies(MainActivity.xis.getCookies());

			HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(context, this);
			HTTPTransportResult tr = httpIxrivikRequest.executeDirect(request);

			if (tr.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.logHttpTransportResult(TAG, tr);
				return;
			}

			Type collectionType = new TypeToken<HttpResponseStruct<List<Attachment>>>() {
			}.getType();

			// A null context is passed because this may run without a UI to report errors in.
			StaticHttpUtil.ProcessHttpResponse<List<Attachment>> processor = new StaticHttpUtil.ProcessHttpResponse<List<Attachment>>(collectionType, null, tr);
			if (!processor.isSuccess())
				return;

			List<Attachment> attachments = processor.getResponseObject();

			if (attachments != null && attachments.size() > 0) {
				try {
					// Only the first attachment is used. It is stored under the attachment's own
					// oid with the caller's commonName; decoding a large Base64 body that runs out
					// of memory is logged and nothing is stored.
					Attachment remoteAttachment = attachments.get(0);
					byte[] bytes = Base64.decode(remoteAttachment.getContentsB64String(), Base64.DEFAULT);
					if (bytes != null) {
						storeAvatar(contentResolver, remoteAttachment.getOid(), commonName, bytes);
					}
				} catch (OutOfMemoryError e) {
					StaticUtil.TRACE_D(TAG, "fetchAvatarFromIxrivik(): " + e);
				}
			}

		}
	}

	/**
	 * Goes through the provider's update, which inserts or replaces by _id, so a new avatar for an
	 * oid overwrites the cached one; the logged count is 1 or 0.
	 */
	public static void storeAvatar(ContentResolver contentResolver, String oid, String commonName, byte[] avatar) {
		ContentValues values = new ContentValues();
		values.put(AvatarsColumnNames.COL_ID, oid);
		values.put(AvatarsColumnNames.COL_COMMON_NAME, commonName);
		values.put(AvatarsColumnNames.COL_AVATAR, avatar);

		int updatedRows = 0;

		if (BuildConfig.FLAVOR.equals(BuildConfig.FLAVOR_IXRIVIK)) {
			updatedRows = contentResolver.update(AvatarContentProvider.URI_AVATARS, values, null, null);
		} else {
			updatedRows = contentResolver.update(nl.ixrivik.gcmandroid.contentproviders.AvatarContentProvider.URI_AVATARS, values, null, null);
		}

		StaticUtil.TRACE_D(TAG, "----- storeAvatar() updated " + updatedRows + " rows.");
	}

	/**
	 * Returns null for null input, for bytes BitmapFactory cannot decode, or when decoding runs
	 * out of memory.
	 */
	public static Bitmap getAvatar(byte[] avatar) {
		if (avatar != null) {
			try {
				return BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
			} catch (OutOfMemoryError e) {
				Log.d(TAG, "setListIconImageView(): " + e);
			}
		}
		return null;
	}

	@Override
	public void httpCallback(HTTPTransportResult httpTransportResult) {
		MainActivity.httpQueue.remove(getClass().getName());
		MainActivity.xis.updateMetrics(httpTransportResult.getBytesSent(), httpTransportResult.getBytesReceived());
	}

	public static byte[] getAvatarAsync(Context context, String metaclass, String oid, String commonName, boolean isAttachment, Class AvatarLoaderServiceClass) {

		ContentResolver contentResolver = context.getContentResolver();

		final String selection = AvatarsColumnNames.COL_ID + " = ?";
		// String.valueOf turns a null oid into the text "null", so the lookup still runs and
		// simply finds no row.
		final String[] selectionArgs = new String[] { String.valueOf(oid) };

		Cursor c = null;
		try {
			if (BuildConfig.FLAVOR.equals(BuildConfig.FLAVOR_IXRIVIK))
				c = contentResolver.query(AvatarContentProvider.URI_AVATARS, null, selection, selectionArgs, null);
			else
				c = contentResolver.query(nl.ixrivik.gcmandroid.contentproviders.AvatarContentProvider.URI_AVATARS, null, selection, selectionArgs, null);
		} catch (SecurityException e) {
			Log.d(TAG, "contentResolver.query causes " + e.getMessage());
		}

		if (c != null) {
			byte[] avatar = null;
			// The query uses a null projection, so all columns come back in table order and index
			// COL_AVATAR (2) selects the blob of the first matching row.
			if (c.getCount() > 0) {
				try {
					c.moveToFirst();
					avatar = c.getBlob(AvatarsColumnIndexes.COL_AVATAR);
				} catch (IllegalStateException e) {
					Log.d(TAG, "IllegalStateException: " + e.getMessage());
				}
			} else {
				// On a miss the service is only started here and null is returned; the avatar
				// becomes readable from the cache once it has been fetched and stored.
				StaticUtil.TRACE_D(TAG, "getAvatarAsync(" + oid + "): avatar NOT found in cache. Sent a request to Ixrivik");
				Intent intent = new Intent(context, AvatarLoaderServiceClass);
				intent.putExtra(StaticUtil.KEYS.oid.name(), oid);
				intent.putExtra(StaticUtil.KEYS.metaclass.name(), metaclass);
				intent.putExtra(StaticUtil.KEYS.commonName.name(), commonName);
				intent.putExtra(StaticUtil.KEYS.isAttachment.name(), isAttachment);
				context.startService(intent);
			}
			// The cursor is closed on both the hit and the miss paths before returning.
			c.close();
			return avatar;
		} else {
			Log.d(TAG, "getAvatarAsync() could not open cursor");
			return null;
		}
	}

}
