package nl.ixrivik.android.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.RawRes;

import java.io.File;

import nl.ixrivik.android.App;

public class UriFactory {

	private static final String PATH_SEPARATOR = File.pathSeparator;
	private static final String SEPARATOR = File.separator;
	/**
	 * Read from App's context when the class loads, so that context must exist before first use.
	 */
	private static final String PACKAGE_NAME = App
			.getContext().getPackageName();

	public static Uri getUriFromRawRes(@RawRes int resourceID) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
				PATH_SEPARATOR +
				SEPARATOR +
				SEPARATOR +
				PACKAGE_NAME +
				SEPARATOR +
				resourceID);
	}
}
