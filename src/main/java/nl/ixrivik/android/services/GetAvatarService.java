/*
 * Background worker that reads an oid, an attachment flag and a common name from each incoming
 * Intent. It passes them, with the application context and content resolver, to a new
 * AvatarLoader, which does the actual loading. IntentService handles intents one at a time on a
 * single worker thread.
 */
package nl.ixrivik.android.services;

import android.app.IntentService;
import android.content.Intent;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.contentproviders.AvatarLoader;

public class GetAvatarService extends IntentService {

	private static final String TAG = "Ixrivik: " + GetAvatarService.class.getSimpleName();

	public GetAvatarService() {
		super("GetAvatarService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String oid = intent.getStringExtra(StaticUtil.KEYS.oid.name());
		// When the extra is absent, isAttachment defaults to false, while oid and commonName come
		// back null and are passed on as null.
		boolean isAttachment = intent.getBooleanExtra(StaticUtil.KEYS.isAttachment.name(), false);
		String commonName = intent.getStringExtra(StaticUtil.KEYS.commonName.name());

		StaticUtil.TRACE_D(TAG, "onHandleIntent() oid=" + oid + ", isAttachment=" + isAttachment + ", commonName=" + commonName);

		AvatarLoader avatarLoader = new AvatarLoader();
		avatarLoader.load(getApplicationContext(), getContentResolver(), oid, isAttachment, commonName);
	}
}
