/*
 * A fragment that shows a call-queue wallboard for one entity: a header with the entity's common
 * name, up to nine statistic tiles, and a table of per-agent figures. After the activity is
 * created it fetches the wallboard definitions, and when they arrive it fetches the statistics.
 * The statistics response fills the tiles and rebuilds the agent table. Later refreshes come from
 * the refresh button or, when autoRefresh is set, from a five-second timer; both go through doit.
 * doit uses previousRequestReady so that at most one statistics request it starts is outstanding.
 */
package nl.ixrivik.android.activity;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.CallQueueStatistics;
import nl.ixrivik.httpif.containers.CallQueueStatistics.CallQueueAgentStatistics;
import nl.ixrivik.httpif.containers.CallQueueStatistics.CallQueueStatisticalValue;
import nl.ixrivik.httpif.containers.CallQueueWallboardDefinitions;
import nl.ixrivik.httpif.containers.CallQueueWallboardDefinitions.WallboardEntry;
import nl.ixrivik.httpif.model.Entity;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailFragmentWallBoard extends Fragment {
	private static final String TAG = "Ixrivik: " + DetailFragmentWallBoard.class.getSimpleName();
	private Entity entity;
	private CallQueueStatistics callQueueStatistics;
	/**
	 * Gate for doit. It is cleared when a statistics request is sent and set again in that
	 * request's callback, in onResume, or when doit bails out early. It starts false, so no
	 * refresh can be sent before the first onResume.
	 */
	private boolean previousRequestReady;
	/**
	 * Stays null until the definitions request succeeds, and doit refuses to refresh while it is
	 * null. renderAccumulatedStatistics reads its entries to decide which tile shows which
	 * statistic.
	 */
	private CallQueueWallboardDefinitions callQueueWallboardDefinitions;
	/**
	 * Both lists are replaced together from each statistics response before the render methods
	 * read them.
	 */
	private List<CallQueueStatisticalValue> alAccumulatedStatistics;
	private List<CallQueueAgentStatistics> alAgentsStatistics;
	
	/**
	 * Column captions for the agent table, read once from resources in onActivityCreated.
	 */
	private String agentValue1Header;
	private String agentValue2Header;
	
	/**
	 * The nine tile slots: frame, header text and value button with the same digit form one tile,
	 * and renderAccumulatedStatistics maps wallboard entry n (from zero) to digit n.
	 */
	FrameLayout flCallQueue0, flCallQueue1, flCallQueue2, flCallQueue3, flCallQueue4, flCallQueue5, flCallQueue6, flCallQueue7, flCallQueue8;
	private TextView tvCallQueueStatisticsHeader;
	TextView tvCallQueueHeaderText0, tvCallQueueHeaderText1, tvCallQueueHeaderText2, tvCallQueueHeaderText3, tvCallQueueHeaderText4, tvCallQueueHeaderText5, tvCallQueueHeaderText6, tvCallQueueHeaderText7, tvCallQueueHeaderText8;
	Button btCallQueueValue0, btCallQueueValue1, btCallQueueValue2, btCallQueueValue3, btCallQueueValue4, btCallQueueValue5, btCallQueueValue6, btCallQueueValue7, btCallQueueValue8;
	ImageButton ibRefreshWallboard;
	TableLayout tlCallQueueAgentContainer;
	private boolean autoRefresh = false;
	/**
	 * Created in onResume and cancelled in onPause, both only when autoRefresh is true. A
	 * cancelled Timer cannot be rescheduled, so every resume builds a new one.
	 */
	Timer timer;

	@Override
	public void onPause() {
		super.onPause();
		if (autoRefresh) {
			timer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset on every resume so the first refresh after the fragment starts or comes back is
		// allowed to go out.
		previousRequestReady = true;
		if (autoRefresh) {
			timer = new Timer();
			// The first run is immediate (delay 0), then every 5000 ms. doit runs on the Timer's
			// own thread, not the UI thread.
			timer.scheduleAtFixedRate(new TimerTask() {
				public void run() {
					doit();
				}
			}, 0, 5 * 1000);

		}
	}

	// Requests fresh statistics unless a previous request is still pending.
	private void doit() {
		if (previousRequestReady) {
			previousRequestReady = false;

			// Without definitions there is nothing to map statistics onto, and without a
			// connection or cookies the request cannot be made. The flag is restored so that a
			// later tick or click can try again.
			if (callQueueWallboardDefinitions == null || !MainActivity.xis.isOnline() || MainActivity.xis.getCookies() == null) {
				previousRequestReady = true;
				return;
			}

			new LoadCallQueueStatistics().run();
		}
	}

	private void setEntity(Entity entity) {
		this.entity = entity;
	}

	/**
	 * Create a new instance of DetailFragmentWallBoard for the given entity.
	 */
	public static final DetailFragmentWallBoard newInstance(Entity entity) {
		StaticUtil.TRACE_D(TAG, "newInstance()");
		DetailFragmentWallBoard f = new DetailFragmentWallBoard();
		f.setEntity(entity);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Looks up every tile view once so the render methods can write to them on each refresh
		// without searching the view tree again.
		View rootView = inflater.inflate(R.layout.layout_call_queue_statistics, container, false);

		ibRefreshWallboard = (ImageButton) rootView.findViewById(R.id.ibRefreshWallboard);
		ibRefreshWallboard.setOnClickListener(new RefreshWallboardClicked());

		tvCallQueueStatisticsHeader = (TextView) rootView.findViewById(R.id.tvCallQueueStatisticsHeader);
		tvCallQueueHeaderText0 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText0);
		tvCallQueueHeaderText1 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText1);
		tvCallQueueHeaderText2 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText2);
		tvCallQueueHeaderText3 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText3);
		tvCallQueueHeaderText4 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText4);
		tvCallQueueHeaderText5 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText5);
		tvCallQueueHeaderText6 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText6);
		tvCallQueueHeaderText7 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText7);
		tvCallQueueHeaderText8 = (TextView) rootView.findViewById(R.id.tvCallQueueHeaderText8);
		btCallQueueValue0 = (Button) rootView.findViewById(R.id.btCallQueueValue0);
		btCallQueueValue1 = (Button) rootView.findViewById(R.id.btCallQueueValue1);
		btCallQueueValue2 = (Button) rootView.findViewById(R.id.btCallQueueValue2);
		btCallQueueValue3 = (Button) rootView.findViewById(R.id.btCallQueueValue3);
		btCallQueueValue4 = (Button) rootView.findViewById(R.id.btCallQueueValue4);
		btCallQueueValue5 = (Button) rootView.findViewById(R.id.btCallQueueValue5);
		btCallQueueValue6 = (Button) rootView.findViewById(R.id.btCallQueueValue6);
		btCallQueueValue7 = (Button) rootView.findViewById(R.id.btCallQueueValue7);
		btCallQueueValue8 = (Button) rootView.findViewById(R.id.btCallQueueValue8);

		flCallQueue0 = (FrameLayout) rootView.findViewById(R.id.flCallQueue0);
		flCallQueue1 = (FrameLayout) rootView.findViewById(R.id.flCallQueue1);
		flCallQueue2 = (FrameLayout) rootView.findViewById(R.id.flCallQueue2);
		flCallQueue3 = (FrameLayout) rootView.findViewById(R.id.flCallQueue3);
		flCallQueue4 = (FrameLayout) rootView.findViewById(R.id.flCallQueue4);
		flCallQueue5 = (FrameLayout) rootView.findViewById(R.id.flCallQueue5);
		flCallQueue6 = (FrameLayout) rootView.findViewById(R.id.flCallQueue6);
		flCallQueue7 = (FrameLayout) rootView.findViewById(R.id.flCallQueue7);
		flCallQueue8 = (FrameLayout) rootView.findViewById(R.id.flCallQueue8);

		tlCallQueueAgentContainer = (TableLayout) rootView.findViewById(R.id.tlCallQueueAgentContainer);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Keeps this instance across configuration changes, so entity set by newInstance survives
		// even when no saved state is passed in.
		setRetainInstance(true);
		super.onActivityCreated(savedInstanceState);

		agentValue1Header = getResources().getText(R.string.agentValue1Header).toString();
		agentValue2Header = getResources().getText(R.string.agentValue2Header).toString();
		

		// Runs before entity is read below, so a recreated fragment uses the entity decoded from
		// saved state. When savedInstanceState is null, the entity from newInstance stays.
		restoreArgumentsFromBundle(savedInstanceState);

		// Names over 25 characters are squeezed horizontally to 80% width so they fit the header.
		if (entity.getCommonName().length() > 25) {
			tvCallQueueStatisticsHeader.setTextScaleX(0.8f);
		}

		tvCallQueueStatisticsHeader.setText(entity.getCommonName());

		// Starts the chain: the definitions callback starts the first statistics load itself,
		// without going through doit.
		new LoadWallBoardDefinitions().run();
	}

	// Loads the wallboard definitions and, once received, the call queue statistics.
	private class LoadWallBoardDefinitions implements HTTPCallback {
		public void run() {
			// The entity's oid is appended as a query parameter to the configured definitions URL.
			String url = MainActivity.ixrivikPreferences.urlGetCallQueueWallboardDefinitions + "&oid=" + entity.getOid();
			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(url);
			request.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest ixrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			// Registered in the shared queue under this inner class's name. The callback removes
			// it under the same name.
			MainActivity.httpQueue.add(this.getClass().getName(), ixrivikRequest);
			ixrivikRequest.execute(request);
		}

		@Override
		public void httpCallback(HTTPTransportResult result) {
			// Queue removal and byte counting happen before the isAdded check, so they are
			// recorded even when the fragment has been detached meanwhile.
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());

			// Once detached, getActivity and the views can no longer be used, so the result is
			// dropped.
			if (!isAdded()) {
				return;
			}

			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			// The TypeToken carries the generic type
			// HttpResponseStruct<CallQueueWallboardDefinitions>, which type erasure would
			// otherwise lose, so the response body can be deserialised into it.
			Type typeOf = new TypeToken<HttpResponseStruct<CallQueueWallboardDefinitions>>() {
			}.getType();
			StaticHttpUtil.ProcessHttpResponse res3 = new StaticHttpUtil.ProcessHttpResponse<CallQueueWallboardDefinitions>(typeOf, getActivity(), result);
			if (!res3.isSuccess()) {
				return;
			}

			// A null result leaves the definitions null, so doit will keep skipping refreshes
			// until a later definitions load succeeds.
			callQueueWallboardDefinitions = (CallQueueWallboardDefinitions) res3.getResponseObject();
			if (callQueueWallboardDefinitions != null) {
				new LoadCallQueueStatistics().run();
			}
		}
	}

	private class LoadCallQueueStatistics implements HTTPCallback {
		public void run() {
			String url = MainActivity.ixrivikPreferences.urlGetCallQueueStatistics + "&oid=" + entity.getOid();
			HTTPTransportRequest request = new HTTPTransportRequest();
			request.setUrlString(url);
			request.setInCookies(MainActivity.xis.getCookies());
			HTTPIxrivikRequest ixrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
			MainActivity.httpQueue.add(this.getClass().getName(), ixrivikRequest);
			ixrivikRequest.execute(request);
		}

		@Override
		public void httpCallback(HTTPTransportResult result) {
			MainActivity.httpQueue.remove(this.getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			// The flag is reset before the isAdded and error checks, so a failed or late response
			// still unblocks the next refresh.
			previousRequestReady = true;

			if (!isAdded()) {
				return;
			}

			if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(getActivity(), result);
				return;
			}

			Type typeOf = new TypeToken<HttpResponseStruct<CallQueueStatistics>>() {
			}.getType();
			StaticHttpUtil.ProcessHttpResponse res4 = new StaticHttpUtil.ProcessHttpResponse<CallQueueStatistics>(typeOf, getActivity(), result);
			if (!res4.isSuccess()) {
				return;
			}

			callQueueStatistics = (CallQueueStatistics) res4.getResponseObject();
			if (callQueueStatistics != null) {
				// Both lists are stored before rendering because the render methods read the
				// fields rather than parameters.
				alAccumulatedStatistics = callQueueStatistics.getAccumulatedStatistics();
				alAgentsStatistics = callQueueStatistics.getAgentsStatistics();
				renderAccumulatedStatistics();
				renderAgentsStatistics();
			}
		}
	}

	
	
	/**
	 * Walks slots 1 to 9 and pairs slot n with entry n-1. Slots beyond the entry count, and
	 * entries with a null id, are cleared. Example: with four entries, tiles 0 to 3 are rendered
	 * and tiles 4 to 8 are cleared. Entries after the ninth are ignored.
	 */
	private void renderAccumulatedStatistics() {
		List<WallboardEntry> wallboardEntries = callQueueWallboardDefinitions.getEntries();
		for (int index = 1; index <= 9; index++) {
			WallboardEntry wallboardEntry = null;
			if (wallboardEntries.size() >= index) {
				wallboardEntry = wallboardEntries.get(index - 1);
			}
			
			if (wallboardEntry != null && wallboardEntry.getId() != null) {
				switch (index) {
					case 1:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText0, btCallQueueValue0, flCallQueue0);
						break;
					case 2:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText1, btCallQueueValue1, flCallQueue1);
						break;
					case 3:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText2, btCallQueueValue2, flCallQueue2);
						break;
					case 4:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText3, btCallQueueValue3, flCallQueue3);
						break;
					case 5:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText4, btCallQueueValue4, flCallQueue4);
						break;
					case 6:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText5, btCallQueueValue5, flCallQueue5);
						break;
					case 7:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText6, btCallQueueValue6, flCallQueue6);
						break;
					case 8:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText7, btCallQueueValue7, flCallQueue7);
						break;
					case 9:
						renderAccumulatedStatistic(wallboardEntry, tvCallQueueHeaderText8, btCallQueueValue8, flCallQueue8);
						break;
				}
				
			} else {
				switch (index) {
					case 1:
						clearAccumulatedStatistic(tvCallQueueHeaderText0, btCallQueueValue0, flCallQueue0);
						break;
					case 2:
						clearAccumulatedStatistic(tvCallQueueHeaderText1, btCallQueueValue1, flCallQueue1);
						break;
					case 3:
						clearAccumulatedStatistic(tvCallQueueHeaderText2, btCallQueueValue2, flCallQueue2);
						break;
					case 4:
						clearAccumulatedStatistic(tvCallQueueHeaderText3, btCallQueueValue3, flCallQueue3);
						break;
					case 5:
						clearAccumulatedStatistic(tvCallQueueHeaderText4, btCallQueueValue4, flCallQueue4);
						break;
					case 6:
						clearAccumulatedStatistic(tvCallQueueHeaderText5, btCallQueueValue5, flCallQueue5);
						break;
					case 7:
						clearAccumulatedStatistic(tvCallQueueHeaderText6, btCallQueueValue6, flCallQueue6);
						break;
					case 8:
						clearAccumulatedStatistic(tvCallQueueHeaderText7, btCallQueueValue7, flCallQueue7);
						break;
					case 9:
						clearAccumulatedStatistic(tvCallQueueHeaderText8, btCallQueueValue8, flCallQueue8);
						break;
				}
			}
		}
	}

	/**
	 * Finds the accumulated statistic whose id equals the entry's id and paints its tile. If no
	 * statistic matches, the tile keeps whatever text and colour it had before. Only the first
	 * match is used because of the break.
	 */
	private void renderAccumulatedStatistic(WallboardEntry wallboardEntry, TextView tvText, Button btCallQueueValue, FrameLayout flCallQueue) {
		if (wallboardEntry == null) {
			return;
		}
		String strId;
		
		for (int index = 0; index < alAccumulatedStatistics.size(); index++) {
			CallQueueStatisticalValue csv = alAccumulatedStatistics.get(index);
			
			if (csv == null) {
				continue;
			}
			
			strId = wallboardEntry.getId();
			if (strId.equals(csv.getId())) {
				int value = csv.getValue();
				
				// negative value or no thresholds configured (both 0)?
				if (value < 0 || wallboardEntry.getThreshold1() == 0 && wallboardEntry.getThreshold2() == 0) {
					flCallQueue.setBackgroundColor(Color.parseColor("#ffffff"));
					
				} else {
					if (value < wallboardEntry.getThreshold1()) {
						flCallQueue.setBackgroundColor(Color.parseColor("#00AA00"));
						
					} else if (value < wallboardEntry.getThreshold2()) {
						flCallQueue.setBackgroundColor(Color.parseColor("#FF7C00"));
						
					} else {
						flCallQueue.setBackgroundColor(Color.parseColor("#DD0000"));
					}
				}
				
				// Negative values are shown as 0 after the colour has been chosen from the raw
				// value. For example, -3 gives the neutral background and the text "0".
				if (value < 0) {
					value = 0;
				}				
				String strValue = "" + value;
				
				// Waiting-time and talk-time statistics are formatted as durations. Every other id
				// is shown as the plain integer.
				if (strId.equals("LONGEST_WAITING") || strId.equals("AVERAGE_WAITING")) {
					strValue = StaticUtil.callDurationToStringWithLetters(value);
					
				} else if (strId.equals("AVERAGE_TALK_TIME_INCOMING") || strId.equals("AVERAGE_TALK_TIME_OUTGOING") || strId.equals("AVERAGE_TALK_TIME_INCOMINGANDOUTGOING")) {
					strValue = StaticUtil.callDurationToStringWithLetters(value);
				}
				btCallQueueValue.setText(strValue);
				tvText.setText(wallboardEntry.getName());
				break;
			}
		}
	}
	
	/**
	 * Empties a slot and gives it the fixed colour used for unused tiles.
	 */
	private void clearAccumulatedStatistic(TextView tvText, Button btCallQueueValue, FrameLayout flCallQueue) {
		btCallQueueValue.setText("");
		tvText.setText("");
		flCallQueue.setBackgroundColor(Color.parseColor("#77CCEE"));
	}	
	
	private void renderAgentsStatistics() {
		// All rows are removed first, so each refresh rebuilds the table from the current list
		// instead of appending to it.
		tlCallQueueAgentContainer.removeAllViews();
		int currentValueCount = alAgentsStatistics.size();
		
		// Create TableRow and LayoutParams.
		TableRow tableRow = new TableRow(getActivity());
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		// This one params object, with its margins, is shared by the rows and cells created below.
		params.setMargins(10, 5, 10, 5);
		tableRow.setLayoutParams(params);
		
		
		ImageView iImg = new ImageView(getActivity());
		TextView tvName = new TextView(getActivity());
		tvName.setTypeface(null, Typeface.BOLD);
		TextView tvTime = new TextView(getActivity());
		tvTime.setTypeface(null, Typeface.BOLD);
		TextView tvCalls = new TextView(getActivity());
		tvCalls.setTypeface(null, Typeface.BOLD);

		
		// The header row has an empty image and an empty name cell, so its two captions line up
		// with the time and calls columns of the agent rows.
		iImg.setBackgroundColor(Color.TRANSPARENT);
		tableRow.addView(iImg);
		tvName.setText("");
		tvName.setLayoutParams(params);
		tableRow.addView(tvName);
		tvTime.setText(agentValue1Header);
		tvTime.setLayoutParams(params);
		tableRow.addView(tvTime);
		tvCalls.setText(agentValue2Header);
		tvCalls.setLayoutParams(params);
		tableRow.addView(tvCalls);
		
		tlCallQueueAgentContainer.addView(tableRow);
		
		for (int index = 0; index < currentValueCount; index++) {
			CallQueueAgentStatistics agentStat = alAgentsStatistics.get(index);
			tableRow = new TableRow(getActivity());
			tableRow.setLayoutParams(params);

			iImg = new ImageView(getActivity());
			// Only disconnected agents get the indicator image. Connected agents still get an
			// empty ImageView, so every row keeps the same four cells.
			if (!agentStat.isConnected()) {
				iImg.setImageResource(R.drawable.ic_stat_red_light);
				iImg.setScaleX(0.8f);
				iImg.setScaleY(0.8f);
			}
			tableRow.addView(iImg);

			tvName = new TextView(getActivity());
			tvName.setText(agentStat.getName());
			tvName.setLayoutParams(params);
			tableRow.addView(tvName);

			tvTime = new TextView(getActivity());
			long agentTimeTime = agentStat.getTotalCallDuration();
			int numCalls = agentStat.getNumCalls();

			// average call duration in seconds
			long numSecondsPerAgent = 0;
			// The total is divided by 1000 to get seconds and then by the call count, using
			// integer division. Example: 100000 over 3 calls gives 100 / 3 = 33 seconds. With zero
			// calls the average stays 0, and the division by zero is avoided.
			if (numCalls > 0) {
				agentTimeTime = agentTimeTime / 1000;
				numSecondsPerAgent = agentTimeTime / numCalls;
			}
			
			// The long average is cast to int for the duration formatter.
			String strCallDuration = StaticUtil.callDurationToStringWithLetters((int) numSecondsPerAgent);
			tvTime.setText(strCallDuration);
			tvTime.setLayoutParams(params);
			tvTime.setGravity(Gravity.END);
			tableRow.addView(tvTime);

			tvCalls = new TextView(getActivity());
			tvCalls.setText("" + numCalls);
			tvCalls.setLayoutParams(params);
			tvCalls.setGravity(Gravity.END);
			tableRow.addView(tvCalls);

			tlCallQueueAgentContainer.addView(tableRow);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		saveArgumentsToBundle(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The entity is stored as an encoded string under the Entity type's name. If encoding throws,
	 * an empty string is stored, and restoreArgumentsFromBundle ignores it.
	 */
	private void saveArgumentsToBundle(Bundle bundle) {
		if (bundle == null) {
			return;
		}

		String encodeArgument = "";
		try {
			encodeArgument = StaticUtil.encodeObject(entity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bundle.putString(IxrivikObjectType.Entity.name(), encodeArgument);
	}

	private void restoreArgumentsFromBundle(Bundle bundle) {
		if (bundle == null) {
			return;
		}

		// A missing or empty string leaves the current entity unchanged rather than replacing it
		// with null.
		String encodeArgument = bundle.getString(IxrivikObjectType.Entity.name());
		if (encodeArgument != null && encodeArgument.length() > 0) {
			entity = (Entity) StaticUtil.decodeObject(encodeArgument);
		}
	}

	/**
	 * A manual refresh uses the same doit gate as the timer, so a click while a statistics request
	 * is outstanding does nothing, apart from the vibration.
	 */
	private class RefreshWallboardClicked implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			StaticUtil.vibrate(getActivity());
			doit();
		}
	}
}
