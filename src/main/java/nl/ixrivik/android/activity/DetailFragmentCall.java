/*
 * Shows one call record and lets the user stream its recording and edit its written report. A
 * factory method sets the communication, and the view-creation and activity-created callbacks fill
 * the labels. When the session is online with cookies and the call has a counterparty, two server
 * reads refresh the counterparty and fetch the call log. Tapping playback builds a MediaPlayer
 * that prepares asynchronously, plus a controller that drives playback through this fragment's
 * MediaPlayerControl methods, all gated on the shared playerIsReady flag. Editing the report opens
 * a dialog whose callback updates the fetched call log and writes it back to the server.
 */
package nl.ixrivik.android.activity;

import android.app.Fragment;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.dialogs.DialogEditCallReport;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CallbackEditCallReport;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.CallLog;
import nl.ixrivik.httpif.model.Comment;
import nl.ixrivik.httpif.model.Communication;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * This class is the detail view for calls
 * 
 */
public class DetailFragmentCall extends Fragment implements MediaController.MediaPlayerControl {
	private static final String TAG = "Ixrivik: " + DetailFragmentCall.class.getSimpleName();
	/**
	 * Null until the playback button is clicked, and null again after onStop releases it.
	 */
	private MediaPlayer mediaPlayer;
	// we need to know if the media player is prepared. If not pause, seekTo,
	// isPlaying, getDuration makes the app crash
	private boolean playerIsReady = false;
	// the MediaController object will act like a normal controller to control
	// (play,pause,forward,backward) media player
	private MyMediaController mediaController;
	/**
	 * Timeout passed to every show call on the controller; it is reused after each touch, prepare,
	 * start, seek and completion.
	 */
	private int showtime = 3000;
	/**
	 * Built in prepareMediaPlayer and kept in the saved-state bundle; it stays empty until
	 * playback is first requested.
	 */
	private String urlToRecording = "";

	private LinearLayout llDetailCommunicationCall;
	private TextView tvCallTime;
	private TextView tvCallDuration;
	private TextView tvCallDate;
	private TextView tvCallParticipants;
	private TextView tvCallLogReport;
	private Button btPlayback;
	private ImageView ivCommunicationEditIcon;

	private View view;

	/**
	 * Set by newInstance or decoded from saved state; every label and request reads it, so it must
	 * be non-null before onActivityCreated runs.
	 */
	private Communication communication;
	
	private IxrivikIncludeAddressable ixrivikIncludeAddressable;
	private Addressable addressable;
	/**
	 * Stays null until ReportLoader succeeds; report edits are refused while it is null.
	 */
	private CallLog callLog;
	/**
	 * Copied from the communication in onActivityCreated; while it is 0 or negative, the playback
	 * click shows a no-data toast instead of preparing a player.
	 */
	private int durationSec;

	public Communication getCommunication() {
		return communication;
	}

	public void setCommunication(Communication communication) {
		this.communication = communication;
	}

	public DetailFragmentCall() {
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	/**
	 * The system recreates fragments through the empty constructor, so a communication set here
	 * survives recreation only through the saved-state bundle.
	 */
	public static DetailFragmentCall newInstance(Communication communication) {
		StaticUtil.TRACE_D(TAG, "newInstance()");

		DetailFragmentCall detailFragment = new DetailFragmentCall();
		detailFragment.setCommunication(communication);
		return detailFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On recreation the saved bundle replaces the communication before it is used below; on
		// first creation the bundle is null and the value set by newInstance stays.
		restoreArgumentsFromBundle(savedInstanceState);

		view = inflater.inflate(R.layout.detail_communication_call, container, false);
		llDetailCommunicationCall = (LinearLayout) view.findViewById(R.id.llDetailCommunicationCall);
		ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view,
				IxrivikIncludeAddressable.ACTION.calls);
		// The counterparty of the call. It may be null, and then both the server reloads and
		// playback are skipped.
		addressable = StaticUtil.getOtherSideFromCommunication(communication);

		tvCallTime = (TextView) view.findViewById(R.id.tvCallTime);
		tvCallDuration = (TextView) view.findViewById(R.id.tvCallDuration);
		tvCallDate = (TextView) view.findViewById(R.id.tvCallDate);
		tvCallParticipants = (TextView) view.findViewById(R.id.tvCallParticipants);
		tvCallLogReport = (TextView) view.findViewById(R.id.tvCallLogReport);
		btPlayback = (Button) view.findViewById(R.id.btPlayback);
		btPlayback.setOnClickListener(new PlaybackClicked());
		ivCommunicationEditIcon = (ImageView) view.findViewById(R.id.ivCommunicationEditIcon);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This callback can receive the saved bundle too, so the communication is decoded again
		// from the same stored string.
		restoreArgumentsFromBundle(savedInstanceState);

		tvCallParticipants.setText(communication.getCommonName());

		String txt = getActivity().getResources().getText(R.string.duration).toString() + ": ";
		// Example: a 95-second call keeps durationSec at 95 and shows callDurationToString(95)
		// after the localized duration label.
		durationSec = communication.getDurationSec();
		txt += StaticUtil.callDurationToString(durationSec);
		tvCallDuration.setText(txt);

		txt = StaticUtil.getCompactDate(communication.getDate());
		tvCallDate.setText(txt);

		txt = StaticUtil.getTimeFromDateString(communication.getDate());
		tvCallTime.setText(txt);

		// The subject is shown first; if ReportLoader later succeeds and the call log has
		// contents, the full content text replaces it.
		String report = communication.getSubject();
		if (report != null)
			tvCallLogReport.setText(report);

		ivCommunicationEditIcon.setOnClickListener(new EditReportClicked());
		llDetailCommunicationCall.setOnTouchListener(new ViewTouched());

		// preload addressable and report
		if (MainActivity.xis.isOnline() && MainActivity.xis.getCookies() != null && addressable != null) {
			// Each loader posts its own request, and its result is handled in that loader's
			// httpCallback.
			new AddressableLoader().run(); // reload the addressable
			new ReportLoader().run(); // reload the report via call object
		}
	}

	// set some properties of the media player
	// after prepare method, the platform notifies the
	// onPrepared(MediaPlayer) callback.
	private class OnPlayerPrepared implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Preparation may finish after the fragment has been detached; the flag then stays
			// false, so every control method keeps ignoring the player.
			if (isAdded()) {
				// display media controller
				mediaController.show(showtime);
				playerIsReady = true;
			}
		}
	}

	// Preparing the media player can take long, for that reason
	// it is prepared asynchronously
	private void prepareMediaPlayer() {
		// prepare the playback of this recording
		urlToRecording = MainActivity.ixrivikPreferences.urlGetCallLogAudio;
		// The recording URL is the configured audio endpoint plus the communication oid and the
		// bare session id as query parameters, so the session travels in the URL itself.
		urlToRecording += "&oid="+communication.getOid();
		
		urlToRecording += "&androidsessionid="+MainActivity.xis.getBareSessionId();
		
		mediaPlayer = new MediaPlayer();
		// Listeners are attached before prepareAsync so the prepared and completion callbacks are
		// in place when the player reports them.
		mediaPlayer.setOnPreparedListener(new OnPlayerPrepared());
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(new PlaybackFinished());

		try {
			Uri uri = Uri.parse(urlToRecording);
			mediaPlayer.setDataSource(getActivity(), uri);
			// Returns at once; playerIsReady turns true only in OnPlayerPrepared, and until then
			// every MediaPlayerControl method below returns a neutral value or does nothing.
			mediaPlayer.prepareAsync();
		} catch (Exception e2) {
			// A bad URL or data source is only logged; the playback button is already hidden and
			// the player stays unprepared.
			StaticUtil.TRACE_D(TAG, e2.toString());
		}
	}

	// create media controller instance
	private void prepareMediaController() {
		// A new controller is made on each playback click; it is anchored to the root layout and
		// calls back into this fragment, not into the MediaPlayer directly.
		mediaController = new MyMediaController(getActivity()); // mediaController
		mediaController.setAnchorView(llDetailCommunicationCall);
		// pass the mediaplayer reference to the media controller
		mediaController.setMediaPlayer(this);
		mediaController.setEnabled(true);
		// Forward is the next listener and Rewind is the previous one.
		mediaController.setPrevNextListeners(new Forward(), new Rewind());

	}

	@Override
	public void onPause() {
		super.onPause();

		if (mediaPlayer != null) {
			// Pausing keeps a prepared player usable, so playback can continue after resume.
			pause();
		}
		if (mediaController != null) {
			mediaController.hide();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mediaPlayer != null) {
			// Releasing frees the stream. The reference and the ready flag are cleared so the
			// control methods stop touching the released player, and the button reappears so a new
			// player can be prepared.
			mediaPlayer.release();
			mediaPlayer = null;
			playerIsReady = false;
			btPlayback.setVisibility(View.VISIBLE);
		}
		if (mediaController != null) {
			mediaController.hide();
		}
	}

	// When a media player is ready start the playback
	// and show the media controller when playback starts
	@Override
	public void start() {
		// Starting before preparation completes is ignored, so pressing play while the stream is
		// still preparing has no effect.
		if (mediaPlayer != null && playerIsReady) {
			mediaPlayer.start();
			mediaController.show(showtime);
		}
	}

	// before you call pause on the media controller, check if the
	// media player is ready
	@Override
	public void pause() {
		if (mediaPlayer != null && playerIsReady) {
			// The isPlaying check keeps a paused or completed player from receiving another pause.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	@Override
	public int getDuration() {
		// Returns 0 while unprepared, so the controller gets a value without querying the player.
		if (mediaPlayer != null && playerIsReady) {
			return mediaPlayer.getDuration();
		} else {
			return 0;
		}
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && playerIsReady) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public void seekTo(int pos) {
		if (mediaPlayer != null && playerIsReady) {
			mediaPlayer.seekTo(pos);
		}
	}

	@Override
	public boolean isPlaying() {
		if (mediaPlayer != null && playerIsReady) {
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

	// reports the playback position as buffering percentage
	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null && playerIsReady) {
			int currentPosition = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			// Reports playback progress rather than network buffering: at 30000 ms of a 120000 ms
			// recording, 30000 * 100 / 120000 gives 25.
			int percentage = currentPosition * 100 / duration;
			return percentage;
		} else {
			return 0;
		}
	}

	// indication if player supports pause
	// if you want to pause mediaplayer you have to check
	// that the player is prepared
	@Override
	public boolean canPause() {
		// True as soon as a player exists, even before preparation; pause itself still checks
		// playerIsReady.
		if (mediaPlayer != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	// Actions when the screen is touched: we show the media controller
	private class ViewTouched implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (mediaController != null) {
				mediaController.show(showtime);
			}
			// Returning performClick's result makes the touch count as a click on the layout; the
			// controller is shown only once playback has been requested.
			return v.performClick();
		}
	}

	// Actions when the playback button is clicked
	private class PlaybackClicked implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Playback needs a known counterparty and a positive duration; a call of 0 seconds
			// gets the no-data toast.
			if (addressable != null && durationSec > 0) {
				// Hiding the button stops a second click from building another player; onStop
				// makes it visible again.
				btPlayback.setVisibility(View.GONE);
				prepareMediaPlayer();
				prepareMediaController();
			} else {
				Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Actions when << button is clicked
	private class Rewind implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The seek buttons act only on a prepared player with an existing controller.
			if (mediaPlayer != null && playerIsReady && mediaController != null) {
				// rewind to start
				mediaPlayer.seekTo(0);
				mediaController.show(showtime);
			}
		}
	}

	// Actions when >> button is clicked
	private class Forward implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mediaPlayer != null && playerIsReady && mediaController != null) {
				// Jumps to the end of the recording: a durationSec of 65 seeks to 65000 ms. The
				// value comes from the communication's stored duration, not from the player.
				mediaPlayer.seekTo(communication.getDurationSec() * 1000);
				mediaController.show(showtime);
			}
		}
	}

	// Actions when recording playback is finished
	private class PlaybackFinished implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Re-shows the controller when the recording ends, so the user can rewind from there.
			mediaController.show(showtime);
		}
	}

	// when edit report is clicked
	private class EditReportClicked implements View.OnClickListener, CallbackEditCallReport {
		@Override
		public void onClick(View v) {
			// The dialog starts from the text now on screen and reports back through
			// onCallReportChanged on this same listener.
			StaticUtil.vibrate(getActivity());
			
			String dialogTitle = getResources().getString(R.string.edit_call_report);
			String logText = tvCallLogReport.getText().toString();

			DialogEditCallReport dialog = DialogEditCallReport.newInstance(getActivity(), this, dialogTitle, logText);
			dialog.show();
		}

		@Override
		public void onCallReportChanged(String text) {
			// Edits need the call log fetched by ReportLoader; if it is still null, for example
			// when offline or after a failed read, the text is neither shown nor saved.
			if (callLog == null) {
				Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
				return;
			}
			tvCallLogReport.setText(text);
			callLog.setChangeType(IxrivikObject.ChangeType.Modified);

			// store the first 199 characters into subject
			if (text.length() > 200) {
				// A 250-character text stores characters 0 to 198 as the subject. Texts of 200 or
				// fewer characters, including exactly 200, are stored whole, and the full text
				// always goes into the contents.
				callLog.setSubject(text.substring(0, 199));
			} else {
				callLog.setSubject(text);
			}

			// The contents comment carries the full report; each object is marked Created or
			// Modified before the write.
			Comment comment = callLog.getContents();

			// if contents has not yet been created, create it
			if (comment == null) {
				comment = new Comment("", text);
				comment.setChangeType(IxrivikObject.ChangeType.Created);
				callLog.setContents(comment);
			} else {
				comment.setContent(text);
				comment.setChangeType(IxrivikObject.ChangeType.Modified);
			}

			// The whole call log, with subject and contents, is sent; the screen already shows the
			// new text before the server answers.
			new ReportSaver().run(); // store the report and display it
		}
	}

	/**
	 * Reload the correct addressable
	 * 
	 * 
	 */
	private class AddressableLoader implements HTTPCallback {
		public void run() {
			String urlString = MainActivity.ixrivikPreferences.urlReadObject;

			// The read request names the object by its oid and by its type name as metaclass, the
			// same form ReportLoader uses for the call.
			HttpRequestParameters.RequestParameter rpOid = new HttpRequestParameters.RequestParameter("oid", addressable.getOid());
			HttpRequestParameters.RequestParameter rpMetaclass = new HttpRequestParameters.RequestParameter("metaclass", addressable.getObjectType().name());

			HttpRequestParameters hrp = new HttpRequestParameters(rpOid, rpMetaclass);
			String finalPayload = StaticHttpUtil.gsonize(hrp);

			HTTPTransportRequest args = new HTTPTransportRequest();
			args.setUrlString(urlString);
			args.setSentPayload(finalPayload);
			args.setInCookies(MainActivity.xis.getCookies());

			new HTTPIxrivikRequest(getActivity().getApplicationContext(), this).execute(args);
		}

		@Override
		public void httpCallback(HTTPTransportResult result) {
			// Responses can arrive after the fragment has left its activity, and getActivity would
			// then return null.
			if (!isAdded()) {
				return;
			}

			// check http response
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				// A non-200 response goes to the shared error handler and nothing on screen
				// changes.
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// check http response structure
			Type type = new TypeToken<HttpResponseStruct<Object>>() {
			}.getType();
			// Parsed only to check the response envelope for success; the typed person or
			// organisation is extracted separately below.
			StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(type, getActivity(), result);
			if (!processHttpResponse.isSuccess()) {
				return;
			}

			// Only Person and Organisation are refreshed; any other type leaves the include view
			// and the addressable as they were.
			if (addressable.getObjectType().equals(IxrivikObjectType.Person)) {
				Person person = StaticHttpUtil.extractPerson(result);
				ixrivikIncludeAddressable.setPerson(getActivity(), person);
				addressable = person; // update the class variable
			} else if (addressable.getObjectType().equals(IxrivikObjectType.Organisation)) {
				Organisation organisation = StaticHttpUtil.extractOrganisation(result);
				ixrivikIncludeAddressable.setOrganisation(getActivity(), organisation);
				addressable = organisation; // update the class variable
			}
		}
	}

	/**
	 * Reload the call and report
	 * 
	 * 
	 */
	private class ReportLoader implements HTTPCallback {
		public void run() {
			String oid = communication.getOid();
			String urlString = MainActivity.ixrivikPreferences.urlReadObject;

			HttpRequestParameters.RequestParameter rpOid = new HttpRequestParameters.RequestParameter("oid", oid);
			// Reads the call as an XCCCall object, and its response body is parsed as a CallLog.
			HttpRequestParameters.RequestParameter rpMetaclass = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.XCCCall.name());

			HttpRequestParameters hrp = new HttpRequestParameters(rpOid, rpMetaclass);
			String finalPayload = StaticHttpUtil.gsonize(hrp);

			HTTPTransportRequest args = new HTTPTransportRequest();
			args.setUrlString(urlString);
			args.setSentPayload(finalPayload);
			args.setInCookies(MainActivity.xis.getCookies());

			new HTTPIxrivikRequest(getActivity().getApplicationContext(), this).execute(args);
		}

		@Override
		public void httpCallback(HTTPTransportResult result) {
			if (!isAdded()) {
				return;
			}

			// check http response
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// check http response structure
			Type type = new TypeToken<HttpResponseStruct<CallLog>>() {
			}.getType();
			StaticHttpUtil.ProcessHttpResponse processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<CallLog>(type, getActivity(), result);
			if (!processHttpResponse.isSuccess()) {
				return;
			}

			// Keeps the fetched call log for editing; without it, onCallReportChanged refuses
			// changes.
			callLog = (CallLog) processHttpResponse.getResponseObject();
			Comment contents = callLog.getContents();
			if (contents != null) {
				String report = contents.getContent();
				tvCallLogReport.setText(report);
			}

			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The object has been changed and we'll have to save it back into the
	 * database to keep the app synced with the database
	 * 
	 * 
	 */
	private class ReportSaver implements HTTPCallback {
		public void run() {
			// request settings
			HttpRequestParameters.RequestParameter rpObject = new HttpRequestParameters.RequestParameter("object", callLog);
			HttpRequestParameters srp = new HttpRequestParameters(rpObject);
			String urlStringWriteObject = MainActivity.ixrivikPreferences.urlWriteObject;
			String sentPayload = StaticHttpUtil.gsonize(srp);

			// function args
			HTTPTransportRequest args = new HTTPTransportRequest();
			args.setUrlString(urlStringWriteObject);
			args.setSentPayload(sentPayload);
			args.setInCookies(MainActivity.xis.getCookies());
			new HTTPIxrivikRequest(getActivity().getApplicationContext(), this).execute(args);
		}

		@Override
		public void httpCallback(HTTPTransportResult result) {
			if (!isAdded()) {
				return;
			}

			// check http response
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// check http response structure
			Type type = new TypeToken<HttpResponseStruct<Object>>() {
			}.getType();
			// The result of the envelope check is not read here; on success the screen keeps the
			// text that was already set.
			new StaticHttpUtil.ProcessHttpResponse<Object>(type, getActivity(), result);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the communication and the recording URL into the same bundle keys that
		// restoreArgumentsFromBundle reads back.
		saveArgumentsToBundle(outState);
		super.onSaveInstanceState(outState);
	}

	private void saveArgumentsToBundle(Bundle arguments) {
		if (arguments == null) {
			return;
		}

		// If encoding fails, the empty string is stored; the restore step skips it, so the bundle
		// does not set the communication.
		String serializedPerson = "";

		try {
			serializedPerson = StaticUtil.encodeObject(communication);
		} catch (IOException e) {
			Log.d(TAG, e.getMessage());
		}

		// The keys are enum names shared with restoreArgumentsFromBundle, so renaming either enum
		// constant stops restoring from working.
		arguments.putString(IxrivikObjectType.Communication.name(), serializedPerson);
		arguments.putString(StaticUtil.KEYS.urlString.name(), urlToRecording);
	}

	private void restoreArgumentsFromBundle(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}

		// Get the communication
		String serializedPerson = savedInstanceState.getString(IxrivikObjectType.Communication.name());
		if (serializedPerson != null && serializedPerson.length() > 0) {
			communication = (Communication) StaticUtil.decodeObject(serializedPerson);
		}

		// Bundle.getString returns null when the key is missing; the URL is rebuilt anyway the
		// next time playback is prepared.
		urlToRecording = savedInstanceState.getString(StaticUtil.KEYS.urlString.name());
	}

}
