/*
 * Wires the command bar at the top of the activity. Each button switches the main screen to one
 * fragment type, and the bar shows that choice and the alert count. The constructor looks up every
 * view in the activity's layout and binds the navigation buttons to OnActivateFragment listeners,
 * so it must run after the activity's content view is set. update() reads the shared static state
 * on MainActivity (xis, preferences, network) to redraw the highlight, avatar, SSL icon and count,
 * while setAlertCount() refreshes only the count. A click must pass credential, online and
 * pending-change checks before the back stack is popped and the activity is asked to show the
 * chosen fragment.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import nl.ixrivik.android.adapter.ListIconUtil;
import nl.ixrivik.android.enums.Enums;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

/**
 * The command bar.
 * 
 * Also the update for the alert count is done here.
 * 
 * There are two update methods. One for a complete refresh and one for only the
 * alert count.
 * 
 */
public class IxrivikCommandBar {

	private static final String TAG = "Ixrivik: " + IxrivikCommandBar.class.getSimpleName();

	RelativeLayout rlCommandBar;

	private Activity activity;

	private ImageView ivNewCommandRecent;

	private ImageView ivNewCommandFavourites;

	private TextView tvNewCommandBarAlertCount;

	private ImageView ivNewCommandFlagged;

	private ImageView ivNewCommandSettingsPicture;

	private ImageView ivNewCommandSettingsIcon;

	public ImageView ivNewCommandStatusIcon;

	public ImageView ivNewCommandSSLIcon;

	/**
	 * The activity must implement TriggerFragmentInterface, because every click casts it to that
	 * interface. The status and SSL icons get no listener. Both settings views open SETTINGS,
	 * because update() shows only one of them at a time.
	 */
	public IxrivikCommandBar(Activity activity) {
		this.activity = activity;
		// Initialize all views.
		rlCommandBar = (RelativeLayout) activity.findViewById(R.id.rlCommandBar);
		ivNewCommandRecent = (ImageView) activity.findViewById(R.id.ivNewCommandRecent);
		ivNewCommandRecent.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.RECENT_COMMUNICATION_PARTICIPANTS));
		ivNewCommandFavourites = (ImageView) activity.findViewById(R.id.ivNewCommandFavourites);
		ivNewCommandFavourites.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.FAVORITES));
		tvNewCommandBarAlertCount = (TextView) activity.findViewById(R.id.tvNewCommandBarAlertCount);
		tvNewCommandBarAlertCount.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.MISSED));
		ivNewCommandFlagged = (ImageView) activity.findViewById(R.id.ivNewCommandFlagged);
		ivNewCommandFlagged.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.FLAGGED));
		ivNewCommandSettingsPicture = (ImageView) activity.findViewById(R.id.ivNewCommandSettingsPicture);
		ivNewCommandSettingsPicture.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.SETTINGS));
		ivNewCommandSettingsIcon = (ImageView) activity.findViewById(R.id.ivNewCommandSettingsIcon);
		ivNewCommandSettingsIcon.setOnClickListener(new OnActivateFragment(Enums.FRAGMENT_TYPE.SETTINGS));
		ivNewCommandStatusIcon = (ImageView) activity.findViewById(R.id.ivNewCommandStatusIcon);
		ivNewCommandSSLIcon = (ImageView) activity.findViewById(R.id.ivNewCommandSSLIcon);
	}

	public void hide() {
		rlCommandBar.setVisibility(View.GONE);
	}

	public void show() {
		rlCommandBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the number as plain text, so 3 becomes "3". The update is skipped if the count view is
	 * null.
	 */
	public void setAlertCount(int alertCount) {
		if (tvNewCommandBarAlertCount != null) {
			tvNewCommandBarAlertCount.setText("" + alertCount);
		}
	}

	/**
	 * Returns early without touching any view when there is no session, the session is offline or
	 * there is no network, so the bar keeps what it last drew. Otherwise it highlights the stored
	 * fragment type, or RECENT_COMMUNICATION_PARTICIPANTS when none is stored yet.
	 */
	public void update() {
		StaticUtil.TRACE_D(TAG, "update() called");
		if (MainActivity.xis == null) {
			return;
		}
		if (!MainActivity.xis.isOnline()) {
			return;
		}
		if (!MainActivity.haveNetwork()) {
			return;
		}
		if (MainActivity.xis.getCurrentFragmentType() != null) {
			highlightButton(MainActivity.xis.getCurrentFragmentType());
		} else {
			highlightButton(Enums.FRAGMENT_TYPE.RECENT_COMMUNICATION_PARTICIPANTS);
		}
		// Picture in settings?
		Bitmap personIcon = ListIconUtil.getAvatar(activity, "Person", MainActivity.xis.getPersonIconId(), "", true, false);
		// When a person avatar is found it replaces the generic settings icon. The two views are
		// toggled so that exactly one of them is visible.
		if (personIcon != null) {
			ivNewCommandSettingsPicture.setImageBitmap(personIcon);
			ivNewCommandSettingsPicture.setVisibility(View.VISIBLE);
			ivNewCommandSettingsIcon.setVisibility(View.GONE);
		} else {
			// An image not available or not in option. Make sure to display the
			// icon instead.
			ivNewCommandSettingsPicture.setVisibility(View.GONE);
			ivNewCommandSettingsIcon.setVisibility(View.VISIBLE);
		}
		// SSL?
		if (MainActivity.ixrivikPreferences.useSSL) {
			ivNewCommandSSLIcon.setVisibility(View.VISIBLE);
		} else {
			ivNewCommandSSLIcon.setVisibility(View.GONE);
		}
		// Missed/Alerts....
		setAlertCount(MainActivity.xis.getAlertCount());
	}

	/**
	 * Click handler that carries the fragment type of its button. The constructor creates one
	 * instance per navigation button.
	 */
	private class OnActivateFragment implements View.OnClickListener {

		Enums.FRAGMENT_TYPE fragmentType;

		public OnActivateFragment(Enums.FRAGMENT_TYPE fragmentType) {
			this.fragmentType = fragmentType;
		}

		@Override
		public void onClick(View view) {
			StaticUtil.vibrate(activity);
			StaticUtil.TRACE_D(TAG, "OnActivateFragment.onClick(): " + fragmentType.name().toString());
			// check name and password
			if (MainActivity.sharedPreferences.getBoolean("keyShowCredentials", false) || MainActivity.lastHttpResponseCode >= 500) {
				((TriggerFragmentInterface) activity).onEnterCredentialsDialog();
				return;
			}
			// ok?
			if (!MainActivity.xis.isOnline()) {
				// If we're offline we cannot switch to other fragments.
				Toast t = Toast.makeText(activity, MainActivity.youAreOffline, Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			// While MainActivity.isDirty is set, the current fragment stays in place and only a
			// toast is shown.
			if (MainActivity.isDirty) {
				// Refuse to change fragment.
				String text = activity.getResources().getText(R.string.changes_pending).toString();
				Toast t = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			// ok now we can change.
			MainActivity.fragmentManager.popBackStackImmediate();
			MainActivity.xis.setCurrentFragmentType(fragmentType);
			// Only 5 ways to leave.
			switch (fragmentType) {
				case RECENT_COMMUNICATION_PARTICIPANTS:
					((TriggerFragmentInterface) activity).onShowRecentFragmentClicked();
					break;
				case FAVORITES:
					((TriggerFragmentInterface) activity).onShowFavoritesFragmentClicked();
					break;
				case MISSED:
					((TriggerFragmentInterface) activity).onShowMissedFragmentClicked();
					break;
				case FLAGGED:
					((TriggerFragmentInterface) activity).onShowFlaggedFragmentClicked();
					break;
				case SETTINGS:
					((TriggerFragmentInterface) activity).onShowSettingsFragmentClicked();
					break;
				default:
					// Never should be called.
			}
		}

	} // end of class.

	/**
	 * All buttons are cleared first, so only the chosen one stays highlighted. SETTINGS colours
	 * both settings views because either one may be the visible one.
	 */
	public void highlightButton(Enums.FRAGMENT_TYPE fragmentType) {
		clearHighlights();
		switch (fragmentType) {
			case RECENT_COMMUNICATION_PARTICIPANTS:
				ivNewCommandRecent.setBackgroundColor(Color.parseColor("#00a9da"));
				break;
			case FAVORITES:
				ivNewCommandFavourites.setBackgroundColor(Color.parseColor("#00a9da"));
				break;
			case MISSED:
				tvNewCommandBarAlertCount.setBackgroundColor(Color.parseColor("#00a9da"));
				break;
			case FLAGGED:
				ivNewCommandFlagged.setBackgroundColor(Color.parseColor("#00a9da"));
				break;
			case SETTINGS:
				ivNewCommandSettingsPicture.setBackgroundColor(Color.parseColor("#00a9da"));
				ivNewCommandSettingsIcon.setBackgroundColor(Color.parseColor("#00a9da"));
				break;
			default:
				// Not used
		}
	}

	/**
	 * Resets all six clickable views to the neutral background. highlightButton calls this before
	 * applying each new highlight.
	 */
	public void clearHighlights() {
		ivNewCommandRecent.setBackgroundColor(Color.parseColor("#f7f7f7"));
		ivNewCommandFavourites.setBackgroundColor(Color.parseColor("#f7f7f7"));
		tvNewCommandBarAlertCount.setBackgroundColor(Color.parseColor("#f7f7f7"));
		ivNewCommandFlagged.setBackgroundColor(Color.parseColor("#f7f7f7"));
		ivNewCommandSettingsPicture.setBackgroundColor(Color.parseColor("#f7f7f7"));
		ivNewCommandSettingsIcon.setBackgroundColor(Color.parseColor("#f7f7f7"));
	}

}
