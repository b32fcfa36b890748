/*
 * Shows the details of one call (participants, date, time, duration and a written report) and lets
 * the user play the call's recording and edit its report. The Communication handed to newInstance
 * drives everything: onCreateView derives the other party from it and wires the views.
 * onActivityCreated fills the texts and, when HTTP is available and another party exists, starts
 * two server reads; ReportLoader stores the CallLog that the edit dialog later changes and
 * ReportSaver writes back. Playback is built only when the button is pressed: a MediaPlayer
 * streams from a URL holding the call's oid and session id, and the fragment itself is the
 * MediaController's player, with each control call gated on playerIsReady. The Communication and
 * the recording URL come back after recreation through the saved-state Bundle, and the player is
 * released in onStop.
 */
package nl.ixrivik.android.activity;

import android.app.Fragment;
import android.content.Context;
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
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

/**
 * Implements MediaPlayerControl so the MediaController reaches the MediaPlayer only through the
 * guarded methods below, never directly.
 */
public class DetailFragmentCallUnknown extends Fragment implements MediaController.MediaPlayerControl
{
	// Constants
	private static final String TAG = "Ixrivik: " + DetailFragmentCallUnknown.class.getSimpleName();

	// Objects
	private MediaPlayer mediaPlayer;
	private MediaController mediaController;
	private Communication communication;
	/**
	 * Other party of the call, derived in onCreateView; when null no server reads run and the
	 * playback button only shows a toast.
	 */
	private Addressable addressable;
	/**
	 * Filled only by ReportLoader on a successful read; until then it stays null and the report
	 * editor refuses to save.
	 */
	private CallLog callLog;

	// Views
	private View view;
	private ImageView ivCommunicationEditIcon;
	private LinearLayout llDetailCommunicationCall;
	private TextView tvCallTime;
	private TextView tvCallDate;
	private TextView tvCallParticipants;
	private TextView tvCallLogReport;
	private TextView tvCallDuration;
	private Button btPlayback;

	// Variables
	private int durationSec;
	/**
	 * Set only in onPrepared and cleared in onStop; while false every player-backed control method
	 * does nothing or returns 0 or false, so the controller never touches an unprepared player.
	 */
	private boolean playerIsReady = false;
	/**
	 * Milliseconds the media controller stays visible each time it is shown.
	 */
	private int showtime = 3000;
	/**
	 * Built in prepareMediaPlayer and carried through the saved-state Bundle; empty until playback
	 * is first requested.
	 */
	private String urlToRecording = "";

	public DetailFragmentCallUnknown()
	{
		StaticUtil.TRACE_D(TAG, "Default constructor()");
	}

	public Communication getCommunication()
	{
		return communication;
	}

	public void setCommunication(Communication communication)
	{
		this.communication = communication;
	}

	/**
	 * The Communication is set on the instance rather than passed as fragment arguments, so after
	 * recreation it only comes back through onSaveInstanceState and restoreArgumentsFromBundle.
	 */
	public static DetailFragmentCallUnknown newInstance(Communication communication)
	{
		StaticUtil.TRACE_D(TAG, "newInstance()");
		DetailFragmentCallUnknown fragment = new DetailFragmentCallUnknown();
		fragment.setCommunication(communication);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Restoring must come before addressable is derived, because after recreation
		// communication is only available from the saved state.
		restoreArgumentsFromBundle(savedInstanceState);
		view = inflater.inflate(R.layout.detail_communication_call_unknown, container, false);

		llDetailCommunicationCall = (LinearLayout) view.findViewById(R.id.llDetailCommunicationCall);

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
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		restoreArgumentsFromBundle(savedInstanceState);

		// Runs after onCreateView, so every view field is set; communication must be non-null at
		// this point.
		tvCallParticipants.setText(communication.getCommonName());

		String labelDuration = getActivity().getResources().getText(R.string.duration).toString() + ": ";
		durationSec = communication.getDurationSec();
		String duration = labelDuration + StaticUtil.callDurationToString(durationSec);
		tvCallDuration.setText(duration);

		String compactDate = StaticUtil.getCompactDate(communication.getDate());
		tvCallDate.setText(compactDate);

		String time = StaticUtil.getTimeFromDateString(communication.getDate());
		tvCallTime.setText(time);

		// The subject serves as the report text until ReportLoader replaces it with the full
		// comment content.
		if (communication.getSubject() != null) tvCallLogReport.setText(communication.getSubject());

		ivCommunicationEditIcon.setOnClickListener(new EditReportClicked());

		llDetailCommunicationCall.setOnTouchListener(new ViewTouched());

		// --------------------------------------------
		// Fetch missing data from Ixrivik Server
		// --------------------------------------------
		if (!MainActivity.httpAvailable()) { return; }

		// Both reads need the other party; without it the screen shows only what communication
		// itself carries.
		if (addressable != null)
		{
			// run only queues and starts an asynchronous request; each result arrives later in
			// that loader's httpCallback.
			new AddressableLoader().run();
			new ReportLoader().run();
		}
	}

	/**
	 * Builds the authenticated recording URL and starts asynchronous preparation; playback does
	 * not begin here, the user starts it from the controller once onPrepared has set
	 * playerIsReady. The URL is extended with '&' pairs, so for oid 42 it is the
	 * urlGetCallLogAudio preference followed by &oid=42&androidsessionid= and the bare session id.
	 */
	private void prepareMediaPlayer()
	{
		// --------------------------------------------
		// Compile query string for retrieving and authenticating the audio file.
		// --------------------------------------------
		String urlGetCallLogAudio = MainActivity.ixrivikPreferences.urlGetCallLogAudio;

		// OID
		urlToRecording = urlGetCallLogAudio + "&oid=" + communication.getOid();

		// Android session id
		urlToRecording = urlToRecording + "&androidsessionid=" + MainActivity.xis.getBareSessionId();

		mediaPlayer = new MediaPlayer();

		// kick off player and media controller
		mediaPlayer.setOnPreparedListener(new OnPlayerPrepared());

		// Set the stream type to MUSIC
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// When done show the media controller again.
		mediaPlayer.setOnCompletionListener(new PlaybackFinished());

		try
		{
			Uri uri = Uri.parse(urlToRecording);

			mediaPlayer.setDataSource(getActivity(), uri);

			// prepareAsync returns at once and onPrepared is delivered later on this thread's
			// looper, after prepareMediaController has assigned mediaController.
			mediaPlayer.prepareAsync();
		}
		catch (Exception e)
		{
			// Any failure while parsing the URL or setting the data source is only logged; the
			// player then never becomes ready, so all controller actions stay inert.
			StaticUtil.TRACE_D(TAG, e.toString());
		}
	}

	/**
	 * Anchors the controller to the call layout and makes this fragment its player.
	 */
	private void prepareMediaController()
	{
		mediaController = new MediaController(getActivity());

		mediaController.setAnchorView(llDetailCommunicationCall);
		mediaController.setMediaPlayer(this);
		mediaController.setEnabled(true);
		// The first argument is the next listener and the second the previous one, so next jumps
		// to the end of the recording and previous back to its start.
		mediaController.setPrevNextListeners(new Forward(), new Rewind());

	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Playback is paused when the fragment leaves the foreground. The player is released
		// later in onStop.
		pause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Releasing frees the native player; a later press on the playback button builds a new
		// one, which is why the button is shown again and playerIsReady reset.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
			playerIsReady = false;
			btPlayback.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void start()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return;
		mediaPlayer.start();
		// Showing the controller after starting refreshes its play state and progress.
		mediaController.show(showtime);
	}

	@Override
	public void pause()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return;
		// Only an active playback is paused; onPause calls this on every pause, including when
		// nothing was ever played.
		if (mediaPlayer.isPlaying() == true) mediaPlayer.pause();
	}

	@Override
	public int getDuration()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return 0;
		return mediaPlayer.getDuration();
	}

	@Override
	public int getCurrentPosition()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return 0;
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void seekTo(int i)
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return;
		mediaPlayer.seekTo(i);
	}

	@Override
	public boolean isPlaying()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return false;
		return mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage()
	{
		if ((mediaPlayer == null) || (playerIsReady != true)) return 0;
		int curr = mediaPlayer.getCurrentPosition();
		int total = mediaPlayer.getDuration();
		// Reports the played fraction, not buffered data: at 30000 ms of a 120000 ms recording
		// this gives 25.
		int percentage = (curr * 100) / total;
		return percentage;
	}

	@Override
	public boolean canPause()
	{
		// True as soon as a player exists, even before it is prepared; pause itself still ignores
		// the call until the player is ready.
		if ((mediaPlayer != null)) return true;
		return false;
	}

	@Override
	public boolean canSeekBackward()
	{
		return true;
	}

	@Override
	public boolean canSeekForward()
	{
		return true;
	}

	@Override
	public int getAudioSessionId()
	{
		return 0;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		saveArgumentsToBundle(savedInstanceState);

		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Communication is stored as an encoded string under its object-type name; if encoding throws,
	 * an empty string is stored, which restoreArgumentsFromBundle skips so the current field value
	 * is kept.
	 */
	private void saveArgumentsToBundle(Bundle bundle)
	{
		if (bundle == null) return;

		String encodedObject = "";

		// Save communication
		try
		{
			encodedObject = StaticUtil.encodeObject(communication);
		}
		catch (IOException e)
		{
			Log.d(TAG, e.getMessage());
		}

		bundle.putString(IxrivikObjectType.Communication.name(), encodedObject);

		// Save full URL to audio
		bundle.putString(StaticUtil.KEYS.urlString.name(), urlToRecording);
	}

	/**
	 * A null Bundle, as on first creation, leaves the fields untouched. urlToRecording is taken as
	 * stored and becomes null when the key is absent.
	 */
	private void restoreArgumentsFromBundle(Bundle bundle)
	{
		if (bundle == null) return;

		String str = "";

		// Restore communicaiton
		str = bundle.getString(IxrivikObjectType.Communication.name());
		if ((str != null) && (str.length() > 0))
		{
			communication = (Communication) StaticUtil.decodeObject(str);
		}

		// Restore full URL to audio
		urlToRecording = bundle.getString(StaticUtil.KEYS.urlString.name());
	}

	// --------------------------------------------
	// PRIAVTE Classes
	// --------------------------------------------
	private class Rewind implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Rewinds to the start; like every seek it is ignored until the player is ready.
			seekTo(0);
			mediaController.show(showtime);
		}
	}

	private class Forward implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Seeks to the end in milliseconds, e.g. a 90-second call gives 90000.
			seekTo(1000 * communication.getDurationSec());
			mediaController.show(showtime);
		}
	}

	private class PlaybackClicked implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Without HTTP the press is ignored silently; with no other party or a zero duration
			// there is nothing to stream and a toast says so.
			if (!MainActivity.httpAvailable()) { return; }
			if ((addressable != null) && (durationSec > 0))
			{
				// Hidden so the player is built only once per press; onStop shows it again after
				// releasing the player.
				btPlayback.setVisibility(View.GONE);

				prepareMediaPlayer();
				prepareMediaController();
			}
			else
			{
				Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class OnPlayerPrepared implements MediaPlayer.OnPreparedListener
	{
		@Override
		public void onPrepared(MediaPlayer mp)
		{
			// Preparation may finish after the fragment is detached; then the player is left
			// unready and no controller is shown.
			if (isAdded() == false) return;
			mediaController.show(showtime);
			playerIsReady = true;
		}
	}

	private class PlaybackFinished implements MediaPlayer.OnCompletionListener
	{
		@Override
		public void onCompletion(MediaPlayer mp)
		{
			// Showing the controller after completion lets the user replay or seek.
			mediaController.show(showtime);

		}
	}

	private class ViewTouched implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (mediaController != null) mediaController.show(showtime);
			// Passing on to performClick keeps the layout's click handling and accessibility
			// events; its result tells the framework whether the touch was consumed.
			return v.performClick();
		}

	}

	// --------------------------------------------
	// HTTP - LOAD ADDRESSABLE
	// --------------------------------------------
	private class AddressableLoader implements HTTPCallback
	{
		/**
		 * Reads the other party from the server by its oid and its object type as metaclass.
		 */
		public void run()
		{
			String urlString = MainActivity.ixrivikPreferences.urlReadObject;

			String oid = addressable.getOid();
			String metaclass = addressable.getObjectType().name();

			HttpRequestParameters.RequestParameter arg1 = new HttpRequestParameters.RequestParameter("oid", oid);
			HttpRequestParameters.RequestParameter arg2 = new HttpRequestParameters.RequestParameter("metaclass", metaclass);

			HttpRequestParameters httpRequestParameters = new HttpRequestParameters(arg1, arg2);
			String jsonString = StaticHttpUtil.gsonize(httpRequestParameters);

			// Construct HTTPTransportRequest
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(urlString);
			httpTransportRequest.setSentPayload(jsonString);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

			// --------------------------------------------
			// Start HTTP connection
			// --------------------------------------------
			Context context = getActivity().getApplicationContext();
			// The request is registered under this class name before it executes, so httpCallback
			// can remove it by the same key.
			HTTPIxrivikRequest httpConnection = new HTTPIxrivikRequest(context, this);

			// Add request to queue
			MainActivity.httpQueue.add(getClass().getName(), httpConnection);

			// Start request
			httpConnection.execute(httpTransportRequest);
		}

		@Override
		public void httpCallback(HTTPTransportResult result)
		{
			// Removed and metered before the isAdded check, so the queue and byte counters stay
			// current even when the fragment is gone.
			MainActivity.httpQueue.remove(getClass().getName());

			// --------------------------------------------
			// Update meters
			// --------------------------------------------
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

			// --------------------------------------------
			// Intercept any callback failure
			// --------------------------------------------
			if (isAdded() == false) return;
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{
				// A successful response is not used further; only failures are reported, through
				// processHttpErrorResonse.
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
			}
		}
	}

	// --------------------------------------------
	// HTTP - LOAD CALL LOG CONTENTS
	// --------------------------------------------
	private class ReportLoader implements HTTPCallback
	{
		/**
		 * Reads the call record itself, as an XCCCall object, by the communication's oid.
		 */
		public void run()
		{
			String oid = communication.getOid();

			String urlString = MainActivity.ixrivikPreferences.urlReadObject;

			HttpRequestParameters.RequestParameter arg1 = new HttpRequestParameters.RequestParameter("oid", oid);
			HttpRequestParameters.RequestParameter arg2 = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.XCCCall.name());
			HttpRequestParameters httpRequestParameters = new HttpRequestParameters(arg1, arg2);
			String jsonString = StaticHttpUtil.gsonize(httpRequestParameters);

			// Construct HTTPTransportRequest
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(urlString);
			httpTransportRequest.setSentPayload(jsonString);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

			// --------------------------------------------
			// Start HTTP connection
			// --------------------------------------------
			Context context = getActivity().getApplicationContext();
			HTTPIxrivikRequest httpConnection = new HTTPIxrivikRequest(context, this);

			// Add request to queue
			MainActivity.httpQueue.add(getClass().getName(), httpConnection);

			// Start request
			httpConnection.execute(httpTransportRequest);
		}

		@Override
		public void httpCallback(HTTPTransportResult result)
		{
			MainActivity.httpQueue.remove(getClass().getName());

			// --------------------------------------------
			// Update meters
			// --------------------------------------------
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

			// --------------------------------------------
			// Intercept any callback failure
			// --------------------------------------------
			if (isAdded() == false) return;
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// --------------------------------------------
			// Process result
			// --------------------------------------------
			Type type = new TypeToken<HttpResponseStruct<CallLog>>()
			{
			}.getType();

			// The TypeToken keeps the generic type HttpResponseStruct<CallLog> at runtime so the
			// JSON body can be parsed into a CallLog.
			StaticHttpUtil.ProcessHttpResponse<CallLog> response = new StaticHttpUtil.ProcessHttpResponse<CallLog>(type, getActivity(), result);
			// An unsuccessful body leaves callLog null, so the report editor cannot save.
			if (!response.isSuccess()) return;

			callLog = (CallLog) response.getResponseObject();
			Comment comment = callLog.getContents();

			if (comment != null)
			{
				// The comment content replaces the subject shown earlier; without a comment the
				// subject stays.
				tvCallLogReport.setText(comment.getContent());
			}

			// Show
			view.setVisibility(View.VISIBLE);

		}
	}

	// -------------------------------------------------------
	// ReportSaver
	// -------------------------------------------------------
	private class ReportSaver implements HTTPCallback
	{
		/**
		 * Sends the whole in-memory callLog, with the change types set by onCallReportChanged, to
		 * the write URL under the parameter name "object".
		 */
		public void run()
		{
			// Encapsule CallLog object
			HttpRequestParameters.RequestParameter arg = new HttpRequestParameters.RequestParameter("object", callLog);
			HttpRequestParameters httpRequestParameters = new HttpRequestParameters(arg);
			String jsonString = StaticHttpUtil.gsonize(httpRequestParameters);

			String urlString = MainActivity.ixrivikPreferences.urlWriteObject;

			// Construct HTTPTransportRequest
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(urlString);
			httpTransportRequest.setSentPayload(jsonString);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());

			// --------------------------------------------
			// Start HTTP connection
			// --------------------------------------------
			Context context = getActivity().getApplicationContext();
			HTTPIxrivikRequest httpConnection = new HTTPIxrivikRequest(context, this);

			// Add request to queue
			MainActivity.httpQueue.add(getClass().getName(), httpConnection);

			// Start request
			httpConnection.execute(httpTransportRequest);
		}

		@Override
		public void httpCallback(HTTPTransportResult result)
		{
			MainActivity.httpQueue.remove(getClass().getName());

			// --------------------------------------------
			// Update meters
			// --------------------------------------------
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

			// --------------------------------------------
			// Intercept any callback failures
			// --------------------------------------------
			if (isAdded() == false) return;
			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK)
			{
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// --------------------------------------------
			// Process result
			// --------------------------------------------
			Type type = new TypeToken<HttpResponseStruct<Object>>()
			{
			}.getType();

			// The response is only handed to ProcessHttpResponse; its outcome isn't read here, and
			// callLog is not refreshed from the server.
			@SuppressWarnings("unused")
			StaticHttpUtil.ProcessHttpResponse<Object> response = new StaticHttpUtil.ProcessHttpResponse<Object>(type, getActivity(), result);

		}
	}

	//--------------------------------------------
	// EditReportClicked
	//--------------------------------------------
	private class EditReportClicked implements View.OnClickListener, CallbackEditCallReport
	{
		@Override
		public void onClick(View v)
		{
			StaticUtil.vibrate(getActivity());

			String title = getResources().getString(R.string.edit_call_report);
			// The dialog starts with the text currently shown, which may be the subject or the
			// loaded comment, and reports back through onCallReportChanged on this same object.
			DialogEditCallReport dialog = DialogEditCallReport.newInstance(getActivity(), this, title, tvCallLogReport.getText().toString());
			dialog.show();
		}

		@Override
		public void onCallReportChanged(String text)
		{
			// The report can only be saved once callLog has been loaded by ReportLoader.
			if (callLog == null)
			{
				Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
				return;
			}
			tvCallLogReport.setText(text);
			// The CallLog is marked Modified on every save, whether or not the text differs.
			callLog.setChangeType(IxrivikObject.ChangeType.Modified);

			String subject;
			// The subject holds a shortened copy while the comment keeps the full text: a
			// 250-character report gives a 199-character subject, and a 200-character one is kept
			// whole.
			if (text.length() > 200)
				subject = text.substring(0, 199);
			else
				subject = text;

			callLog.setSubject(subject);

			Comment comment = callLog.getContents();
			// A CallLog without contents gets a new Comment marked Created; an existing one is
			// edited in place and marked Modified.
			if (comment == null)
			{
				comment = new Comment("", text);
				comment.setChangeType(IxrivikObject.ChangeType.Created);
				callLog.setContents(comment);
			}
			else
			{
				comment.setContent(text);
				comment.setChangeType(IxrivikObject.ChangeType.Modified);
			}

			// Send updated call log to host
			new ReportSaver().run();
		}
	}

}
