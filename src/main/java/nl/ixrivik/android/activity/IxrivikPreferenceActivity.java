package nl.ixrivik.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.dialogs.DialogAbout;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.util.IxrivikPreferences.DIALER_STRATEGY;
import nl.ixrivik.gcmandroid.R;

/**
 * Activity for storing Ixrivik preferences.
 *
 */
public class IxrivikPreferenceActivity extends PreferenceActivity
{
    /**
     * Preference key under which the instance state is stored.
     */
    public static final String PREFKEY_IXRIVIK_INSTANCE_STATE = "xis";

    /** Key for indicating that call back is enabled. */
    public static final String PREFKEY_DIALER_CALL_BACK_ENABLED = "keyDialerCallBackEnabled";

    /** Key for indicating that call through is enabled. */
    public static final String PREFKEY_DIALER_CALL_THROUGH_ENABLED = "keyDialerCallThroughEnabled";

    /** Key for indicating that I want to have vibrate acknowledgement when I touch a button. */
    public static final String PREFKEY_VIBRATE_TO_CONFIRM_TOUCH = "keyVibrateToConfirmTouch";

    /**
     * Key for indicating that I want to have a confirmation dialog before dialing, shows the destination number when user clicks on a dialable item.
     */
    public static final String PREFKEY_DIAL_CONFIRMATION = "keyDialConfirmation";

    /** Key for indicating that user manually has overruled the dialer strategy. */
    public static final String PREFKEY_DIALER_STRATEGY_MANUAL_OVERRULE = "keyDialerStrategyManualOverrule";

    /** Key for indicating which dialing strategy is used. */
    public static final String PREFKEY_DIALER_STRATEGY = "keyDialerStrategy";
    
    /**
     * Key for the unique device ID.
     */
    public static final String PREFKEY_UNIQUE_DEVICE_ID = "UniqueDeviceId";

    /**
     * Key for showing a "send to GCM button".
     */
    public static final String PREFKEY_RESEND_GCM_ID = "keyResendGcmId";

    /** Key for indicating what the tenant name is. */
    public static final String PREFKEY_IXRIVIK_TENANT = "keyIxrivikTenant";

    /** Key for indicating what the user space is. */
    public static final String PREFKEY_IXRIVIK_USER_SPACE = "keyIxrivikUserSpace";

    /** Key for indicating what the user name is. */
    public static final String PREFKEY_IXRIVIK_USER_NAME = "keyIxrivikUserName";

    /** Key for indicating what the password is. */
    public static final String PREFKEY_IXRIVIK_PASSWORD = "keyIxrivikPassword";

    /** Key for indicating what the database name is. */
    public static final String PREFKEY_IXRIVIK_DATABASE = "keyIxrivikDatabase";

    /**
     * Key for indicating what the host name or IP address of the Ixrivik server is.
     */
    public static final String PREFKEY_IXRIVIK_HOST = "keyIxrivikHost";

    /**
     * Key for indicating what the host name or IP address of the Ixrivik web server is.<br>
     */
    public static final String PREFKEY_WEB_HOST = "keyWebHost";

    /** Key for indicating the socket timeout value currently in use. */
    public static final String PREFKEY_SOCKET_TIMEOUT = "keySocketTimeout";

    /**
     * Key that indicates whether SSL must be used.
     */
    public static final String PREFKEY_USE_SSL = "keyUseSsl";

    public static final String PREFKEY_WEB_PORT = "keyWebPort";

    /**
     * Key for showing the splash screen on initial switchon.
     */
    public static final String PREFKEY_SHOW_SPLASH_SCREEN = "keyShowSplashScreen";

    /**
     * Key for showing credentials to the user.
     */
    public static final String PREFKEY_SHOW_CREDENTIALS = "keyShowCredentials";

    /**
     * Key for enabling logging.
     */
    public static final String PREFKEY_LOG_CAT_ENABLED = "keyLogCatEnabled";

    public static final String PREFKEY_MY_MOBILE_NUMBER = "keyMyMobileNumber";

    public static final String PREFKEY_SMS_ENABLED = "keySmsEnabled";

    /**
     * Used as the logging tag for this activity.
     */
    private static final String TAG = "Ixrivik: " + IxrivikPreferenceActivity.class.getSimpleName();

    private PreferenceChanged preferenceChanged;

    private Preference keyAbout;

    private Preference keySocketTimeout;

    private ListPreference keyDialerStrategy;

    private String notSet;

    private Activity activity;

    @SuppressWarnings("deprecation")
    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.ps_ixrivik_preferences);
        this.preferenceChanged = new PreferenceChanged();

        // Assumes ps_ixrivik_preferences defines these keys. A missing key gives null and throws
        // here.
        keyAbout = findPreference("keyAbout");
        keyAbout.setOnPreferenceClickListener(new OnAboutClicked());

        keySocketTimeout = findPreference(PREFKEY_SOCKET_TIMEOUT);
        keySocketTimeout.setOnPreferenceChangeListener(preferenceChanged);

        // The cast fails unless the strategy preference is declared as a ListPreference.
        keyDialerStrategy = (ListPreference) findPreference(PREFKEY_DIALER_STRATEGY);
        keyDialerStrategy.setOnPreferenceChangeListener(preferenceChanged);

        // Must run before any value is shown so the list only offers strategies enabled in shared
        // preferences.
        initDialerStrategyOptions();

        notSet = getResources().getString(R.string.not_set);
        this.activity = this;
    }

    @Override protected void onResume()
    {
        // Summaries are refreshed on every resume so that values changed elsewhere are shown.
        // notSet is set in onCreate, which always runs first.
        initSummary(keySocketTimeout);
        initSummary(keyDialerStrategy);
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    private void initSummary(Preference p)
    {
        if (p instanceof EditTextPreference)
        {
            EditTextPreference editTextPref = (EditTextPreference) p;
            setSummary(p, editTextPref.getText());
        }
        else if (p instanceof ListPreference)
        {
            ListPreference listPref = (ListPreference) p;
            setSummary(p, listPref.getValue());
        }
    }

    private void setSummary(Preference preference, Object value)
    {
        if (preference instanceof EditTextPreference)
        {
            EditTextPreference editPreference = (EditTextPreference) preference;
            String currentValue = (String) value;
            // Null or empty text shows the "not set" string instead of a blank summary.
            if (currentValue != null && currentValue.length() > 0)
                editPreference.setSummary(currentValue);
            else editPreference.setSummary(notSet);
        }
        else if (preference instanceof ListPreference)
        {
            ListPreference listPreference = (ListPreference) preference;
            String key = listPreference.getKey();

            // Only the dialer strategy list gets a summary here. Other list preferences keep
            // theirs.
            if (key.equals(PREFKEY_DIALER_STRATEGY))
            {
                String strategy = (String) value;
                String result = "<Unknown>";
                // A null or empty value leaves the previous summary unchanged. The "<Unknown>"
                // text is never shown in that case.
                if (strategy != null && strategy.length() > 0)
                {
                    DIALER_STRATEGY selectedStrategy = null;
                    // Checked by name first, because valueOf would throw IllegalArgumentException
                    // on an unknown string.
                    for (DIALER_STRATEGY d : DIALER_STRATEGY.values())
                    {
                        if (strategy.equals(d.name()))
                        {
                            selectedStrategy = DIALER_STRATEGY.valueOf(strategy);
                            break;
                        }
                    }

                    // Any stored value that is not an enum name is shown as call through.
                    if (selectedStrategy == null) selectedStrategy = DIALER_STRATEGY.CALL_THROUGH;
                    switch (selectedStrategy)
                    {
                        case DIRECT:
                            result = activity.getResources().getText(R.string.dial_strategy_direct).toString();
                            break;

                        case CALL_BACK:
                            result = activity.getResources().getText(R.string.dial_strategy_call_back).toString();
                            break;

                        case CALL_THROUGH:
                            result = activity.getResources().getText(R.string.dial_strategy_call_through).toString();
                            break;

                        default:
                            break;
                    }

                    listPreference.setSummary(result);
                }
            }
        }
    }

    private void initDialerStrategyOptions()
    {
        // These literals must match PREFKEY_DIALER_CALL_BACK_ENABLED and
        // PREFKEY_DIALER_CALL_THROUGH_ENABLED.
        boolean callBackEnabled = MainActivity.sharedPreferences.getBoolean("keyDialerCallBackEnabled", false);
        boolean callThroughEnabled = MainActivity.sharedPreferences.getBoolean("keyDialerCallThroughEnabled", false);

        List<String> entries = new ArrayList<String>();
        List<String> entriesValues = new ArrayList<String>();

        // Direct will always be available:
        entries.add(getResources().getString(R.string.dial_strategy_direct));
        // Entry values come from string resources. They need to equal the enum names for
        // setSummary and the change check to recognize them.
        entriesValues.add(getResources().getString(R.string.direct));

        if (callBackEnabled)
        {
            entries.add(getResources().getString(R.string.dial_strategy_call_back));
            entriesValues.add(getResources().getString(R.string.call_back));
        }
        if (callThroughEnabled)
        {
            entries.add(getResources().getString(R.string.dial_strategy_call_through));
            entriesValues.add(getResources().getString(R.string.call_through));
        }

        // entries and entriesValues are filled in step, so the labels and values stay aligned by
        // index.
        String[] optionsArray = new String[entries.size()];
        optionsArray = entries.toArray(optionsArray);
        keyDialerStrategy.setEntries(optionsArray);

        String[] optionsArrayValues = new String[entriesValues.size()];
        optionsArrayValues = entriesValues.toArray(optionsArrayValues);
        keyDialerStrategy.setEntryValues(optionsArrayValues);
    }

    private class PreferenceChanged implements Preference.OnPreferenceChangeListener
    {
        @Override public boolean onPreferenceChange(Preference preference, Object newValue)
        {
            // On server 6.15 and newer (major version 6), only allow switching to call back or call through
            // when those modes of operation are enabled:
            if ((MainActivity.xis.getServerHttpVersionMajor() == 6 && MainActivity.xis.getServerHttpVersionMinor() > 14) && preference instanceof ListPreference)
            {
                boolean callBackEnabled = MainActivity.sharedPreferences.getBoolean(IxrivikPreferenceActivity.PREFKEY_DIALER_CALL_BACK_ENABLED, false);
                boolean callThroughEnabled = MainActivity.sharedPreferences.getBoolean(IxrivikPreferenceActivity.PREFKEY_DIALER_CALL_THROUGH_ENABLED, false);

                String tmp_dialer_strategy = (String) newValue;

                // The cast assumes a string value, and a null value would throw here.
                if (tmp_dialer_strategy.equals(DIALER_STRATEGY.CALL_BACK.name()))
                {
                    if (!callBackEnabled)
                    {
                        StaticUtil.showDialog(activity, R.string.information, MainActivity.callBackNotAvailable);
                        // Returning false rejects the change, so the stored value and the
                        // manual-overrule flag stay unchanged.
                        return false;
                    }
                }

                if (tmp_dialer_strategy.equals(DIALER_STRATEGY.CALL_THROUGH.name()))
                {
                    if (!callThroughEnabled)
                    {
                        StaticUtil.showDialog(activity, R.string.information, MainActivity.callThroughNotAvailable);
                        return false;
                    }
                }
            }

            // Remember that the user has chosen the strategy manually:
            if (PREFKEY_DIALER_STRATEGY.equals(preference.getKey()))
            {
                SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
                // This is set only for accepted changes of the dialer strategy.
                editor.putBoolean(PREFKEY_DIALER_STRATEGY_MANUAL_OVERRULE, true);
                editor.commit();
            }

            setSummary(preference, newValue);
            return true;
        }
    }

    private class OnAboutClicked implements Preference.OnPreferenceClickListener
	{
    	@SuppressWarnings("deprecation")
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			String result;
			String appVersionName;
			try
			{
				PackageInfo pi = MainActivity.packageManager.getPackageInfo(activity.getPackageName(), 0);
				appVersionName = pi.versionName;
				// For example, versionName "2.1" with versionCode 45 gives "2.1 (build 45)".
				appVersionName += " (build " + pi.versionCode + ")";
				result = appVersionName;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				result = e.getMessage();
			}

			// Built from the live version numbers, so it shows "0.0" before any login.
			String serverVersionString =
					MainActivity.xis.getServerHttpVersionMajor() + "." + MainActivity.xis.getServerHttpVersionMinor();
			new DialogAbout(activity, result, serverVersionString);
			return true;
		}
	}
}
