/*
 * Preference screen that loads the preference XML and attaches two listeners. One encrypts a newly
 * entered password and stores only the encoded result. The other shows an About dialog with the
 * app version and the server version from the shared session state.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import java.io.IOException;
import java.security.GeneralSecurityException;

import nl.ixrivik.android.dialogs.DialogAbout;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

/**
 * Activity for storing Ixrivik preferences.
 *
 */
public class IxrivikPreferenceFragment extends PreferenceActivity
{
    Activity activity;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ps_ixrivik_preferences);

        // findPreference returns null if the XML does not define this key, and the next call would
        // then throw.
        Preference keyAbout = findPreference("keyAbout");
        keyAbout.setOnPreferenceClickListener(new OnAboutClicked());

        Preference keyPassword = findPreference("keyIxrivikPassword");
        keyPassword.setOnPreferenceChangeListener(new OnPasswordChanged());

        // The listeners read this field only when they are invoked, so setting it after attaching
        // them still works.
        activity = this;
    }

    private class OnPasswordChanged implements Preference.OnPreferenceChangeListener
    {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue)
        {
            String result = "";
            String password = (String) newValue;
            try
            {
                // If either exception is thrown, result stays "", a toast is shown, and nothing is
                // written.
                result = StaticUtil.encodeObject(StaticUtil.encrypt(password));
            }
            catch (GeneralSecurityException e)
            {
                String msg = "Internal error: could not encrypt password: " + e;
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
            catch (IOException e)
            {
                String msg = "Internal error: could not encrypt password: " + e;
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }

            // Store only the encrypted password; the plain value is not persisted.
            if (result != null && result.length() > 0)
            {
                SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
                editor.putString("keyIxrivikPassword", result);
                editor.commit();
            }
            // Returning false makes the framework discard the entered value, so its own save of
            // the preference is skipped.
            return false;
        }
    }

    private class OnAboutClicked implements Preference.OnPreferenceClickListener
	{
    	@SuppressWarnings("deprecation")
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			String appVersionName;
			PackageInfo packageInfo;
			try
			{
				// If the package cannot be found, the exception message is shown in place of the
				// version name.
				packageInfo = MainActivity.packageManager.getPackageInfo(getPackageName(), 0);
				appVersionName = packageInfo.versionName;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				appVersionName = e.getMessage();
			}

			// This is null until setLoginResultStruct has run on the session state, because that
			// is the only place it is set.
			String serverVersionString = MainActivity.xis.getServerVersionString();

			new DialogAbout(activity, appVersionName, serverVersionString);
			return true;
		}
	}
}
