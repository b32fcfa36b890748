package nl.ixrivik.android.util;

import android.os.Bundle;

import java.util.Iterator;

public class LogUtil
{
	/**
	 * Will dump the given Bundle into a readable format in the debug logging.
	 *
	 * @param logtag the tag to log with
	 * @param bundle the bundle to display
	 */
	public static void logBundle(final String logtag, final Bundle bundle)
	{
		if (bundle == null)
		{
			StaticUtil.TRACE_D(logtag, "bundle is null");
			return;
		}
		// Each value goes through bundle.get and string concatenation, so a null value prints as
		// "null" and arrays print as their default object string.
		final Iterator<String> iterator = bundle.keySet().iterator();
		StaticUtil.TRACE_D(logtag, "================= bundle start");
		while (iterator.hasNext())
		{
			final String key = iterator.next();
			StaticUtil.TRACE_D(logtag, "[" + key + "=" + bundle.get(key) + "]");
		}
		StaticUtil.TRACE_D(logtag, "================= bundle end");
	}
}
