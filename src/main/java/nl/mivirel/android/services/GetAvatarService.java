/*
 * Fetches missing avatars from the server in the background and caches them through the avatar
 * content provider. Callers use getAvatarAsync, which returns the cached bytes when the provider
 * has a row for the oid. Otherwise it starts this IntentService with the oid, metaclass and
 * attachment flag as extras. onHandleIntent runs queued intents one at a time on a worker thread.
 * It skips the request when offline, without cookies, with a null oid or with the same oid as the
 * previous request. It then downloads either a person avatar or an attachment and writes it with
 * storeAvatar, and getAvatar turns stored bytes into a Bitmap.
 */
package nl.mivirel.android.services;

import android.app.IntentService;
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

import nl.mivirel.gcmandroid.contentproviders.AvatarContentProvider;
import nl.mivirel.gcmandroid.contentproviders.AvatarDbOpenHelper;
import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.AvatarStruct;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.httpif.containers.StringListHolder;
import nl.ixrivik.httpif.model.Attachment;

public class GetAvatarService extends IntentService implements HTTPCallback {
    private static final String TAG = "Ixrivik: " + GetAvatarService.class.getSimpleName();


    /**
     * Set at the start of each handled intent and handed to storeAvatar.
     */
    protected ContentResolver contentResolver;



    public GetAvatarService()
    {
        // This name is given to the worker thread that IntentService creates.
        super("GetAvatarService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extras are read under the same key names that getAvatarAsync writes. The metaclass
        // extra is not read here.
        String oid = intent.getStringExtra(StaticUtil.KEYS.oid.name());
        boolean isAttachment = intent.getBooleanExtra(StaticUtil.KEYS.isAttachment.name(), false);

        StaticUtil.TRACE_D(TAG, "onHandleIntent() oid=" + oid + ", isAttachment=" + isAttachment);

        // Without a network connection or session cookies the request is dropped, not retried. A
        // later cache miss in getAvatarAsync starts the service again.
        if (!MainActivity.xis.isOnline()) return;
        if (MainActivity.xis.getCookies() == null) return;

        if (oid == null) {
            StaticUtil.TRACE_D(TAG, "This requested oid is NULL");
            return;
        }

        // mostRecent is static and starts as "", so only a repeat of the immediately preceding oid
        // is skipped. For example, requests A, A, B fetch A once and B once, while A, B, A fetch A
        // twice.
        if (mostRecent.equals(oid)) {
            StaticUtil.TRACE_D(TAG, "This oid has already been requested in the previous request");
            return;
        }

        // Recorded before the download, so even a failed download of this oid blocks an immediate
        // second request for it.
        mostRecent = oid;

        contentResolver = getContentResolver();

        if (TextUtils.isEmpty(oid)) return;

        if (!isAttachment) {
            // Person avatars are requested by URL alone: the configured base URL plus
            // MetaClass=Person and the oid as query parameters, sent with the session cookies.
            String urlGetAvatar = MainActivity.ixrivikPreferences.urlGetAvatar + "&MetaClass=Person";
            String url = urlGetAvatar + "&oid=" + oid;

            HTTPTransportRequest request = new HTTPTransportRequest();
            request.setUrlString(url);
            request.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getApplicationContext(), this);
            // executeDirect returns the result, which is handled here on the worker thread; the
            // httpCallback method below is empty.
            HTTPTransportResult result = httpIxrivikRequest.executeDirect(request);

            if (result.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
                String data = result.getReceivedPayload();

                if (data != null) {
                    // The decoded payload is cast to HttpResponseStruct, and its response object
                    // to AvatarStruct, so any other payload type throws ClassCastException.
                    HttpResponseStruct httpResponseStruct = (HttpResponseStruct) StaticUtil.decodeObject(data);

                    if (null != httpResponseStruct) {
                        AvatarStruct avatarStruct = (AvatarStruct) httpResponseStruct.getResponseObject();

                        if (avatarStruct != null) {
                            storeAvatar(contentResolver, oid, avatarStruct.commonName, avatarStruct.avatar);
                            // Drops the reference to the avatar bytes once they have been stored.
                            avatarStruct.avatar = null;
                        }
                    }
                }
            } else {
                StaticHttpUtil.logHttpTransportResult(TAG, result);
            }
        }
        else {
            // Attachments are requested by sending a JSON StringListHolder that holds only this
            // oid as the payload to the attachments URL.
            String urlGetAttachments = MainActivity.ixrivikPreferences.urlGetAttachments;

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Sets the pattern Gson uses when it converts Date values.
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            Gson gson = gsonBuilder.create();

            StringListHolder stringListHolder = new StringListHolder();
            stringListHolder.addString(oid);

            String parameters = gson.toJson(stringListHolder);

            HTTPTransportRequest request = new HTTPTransportRequest();
            request.setUrlString(urlGetAttachments);
            request.setSentPayload(parameters);
            request.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest httpIxrivikRequest = new HTTPIxrivikRequest(getApplicationContext(), this);
            HTTPTransportResult result = httpIxrivikRequest.executeDirect(request);

            if (result.getHttpResponseCode() == HttpURLConnection.HTTP_OK) {
                // The TypeToken captures the generic type HttpResponseStruct<List<Attachment>> so
                // the reply can be parsed into a typed list.
                Type type = new TypeToken<HttpResponseStruct<List<Attachment>>>() {}.getType();
                StaticHttpUtil.ProcessHttpResponse<List<Attachment>> phrItem = new StaticHttpUtil.ProcessHttpResponse<>(type, null, result);

                if (phrItem.isSuccess() == false) return;

                List<Attachment> attachments = phrItem.getResponseObject();

                // Only the first attachment in the reply is cached. It is stored under the
                // attachment's own oid and common name rather than the oid that was requested.
                if ((attachments != null) && (attachments.size() > 0)) {
                    try {
                        Attachment attachment = attachments.get(0);

                        // Decoding a large Base64 string can exhaust memory. That error is caught
                        // below and only traced, so nothing is stored.
                        byte[] attachmentContent = Base64.decode(attachment.getContentsB64String(), Base64.DEFAULT);

                        if (attachmentContent != null) {
                            storeAvatar(contentResolver, attachment.getOid(), attachment.getCommonName(), attachmentContent);
                        }
                    } catch (OutOfMemoryError e) {
                        StaticUtil.TRACE_D(TAG, "fetchAvatarFromIxrivik(): " + e);
                    }
                }
            } else {
                StaticHttpUtil.logHttpTransportResult(TAG, result);
            }
        }
    }

    @Override
    public void httpCallback(HTTPTransportResult result) {
    }

    /**
     * Shared by all service instances for the life of the process. It holds the oid of the last
     * request that got past the null check.
     */
    private static String mostRecent = "";

/**
 * If the avatar is found in the cache a byte array is returned. The returned value can be used like:
 * Bitmap bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
 *
 * If the avatar is not in the cache null is returned and the service is started to fetch it from the
 * Ixrivik server.
 */
    public static byte[] getAvatarAsync(Context context, String metaclass, String oid, boolean isAttachment)
    {
        ContentResolver contentResolver = context.getContentResolver();

        // The oid is bound as a "?" argument against the _id column; String.valueOf turns a null
        // oid into the text "null".
        String where = AvatarDbOpenHelper.AvatarsColumnNames.COL_ID + " = ?";
        Cursor cursor = null;

        // see if the avatar is available in the content provider.
        try {
            // A SecurityException from the provider is logged and leaves cursor null, so the
            // method returns null without starting the service.
            cursor = contentResolver.query(AvatarContentProvider.URI_AVATARS, null, where, new String[]{String.valueOf(oid)}, null);
        } catch (SecurityException e) {
            Log.d(TAG, "contentResolver.query causes " + e.getMessage());
        }

        byte[] avatar = null;

        if (cursor != null) {
            // Only the first matching row is read; _id is the table's primary key, so at most one
            // row can match.
            if (cursor.getCount() > 0) {
                // avatar found in the content provider.
                try {
                    cursor.moveToFirst();
                    // The blob is read at fixed index 2, which matches the table's column order
                    // because the query used a null projection.
                    avatar = cursor.getBlob(AvatarDbOpenHelper.AvatarsColumnIndexes.COL_AVATAR);
                } catch (IllegalStateException e) {
                    Log.d(TAG, "IllegalStateException: " + e.getMessage());
                }
            } else {
                // The avatar wasn't found in the avatar cache. Start the service to get the avatar from the Ixrivik server
                StaticUtil.TRACE_D(TAG, "getAvatarAsync(" + oid + "): avatar NOT found in cache. Sent a request to Ixrivik");
                Intent intent = new Intent(context, GetAvatarService.class);
                intent.putExtra(StaticUtil.KEYS.oid.name(), oid);
                intent.putExtra(StaticUtil.KEYS.metaclass.name(), metaclass);
                intent.putExtra(StaticUtil.KEYS.isAttachment.name(), isAttachment);
                context.startService(intent);
            }

            // The cursor is closed on both paths; the blob has already been copied into avatar.
            cursor.close();
        }

        return avatar;
    }


    /**
     * The values go through update, which the avatar provider carries out as an insert that
     * replaces any row with the same _id. So this works whether or not the oid is already cached,
     * and the result is traced as 1 or 0 rows.
     */
    public static void storeAvatar(ContentResolver contentResolver, String oid, String commonName, byte[] avatar) {
        ContentValues values = new ContentValues();
        values.put("_id", oid);
        values.put("commonName", commonName);
        values.put("avatar", avatar);

        int rowsUpdated = contentResolver.update(AvatarContentProvider.URI_AVATARS, values, null, null);

        StaticUtil.TRACE_D(TAG, "----- storeAvatar() updated " + rowsUpdated + " rows.");
    }


    /**
     * Returns null for null input, for bytes BitmapFactory cannot decode, and when decoding runs
     * out of memory.
     */
    public static Bitmap getAvatar(byte[] avatar) {
        if (avatar != null) {
            Bitmap bitmap = null;

            try {
                bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
            } catch (OutOfMemoryError e) {
                Log.d(TAG, "setListIconImageView(): " + e);
            }

            return bitmap;
        }

        return null;
    }


}
