/*
 * Fetches the user's presence status from the server and shows it as an icon in a command-bar
 * ImageView. run does nothing when MainActivity.httpAvailable() is false, otherwise posts a
 * request with the session cookies through HTTPIxrivikRequest, passing itself as callback.
 * httpCallback runs on the main thread, removes the class name from MainActivity.httpQueue,
 * records traffic, sends non-200 results to StaticHttpUtil.processHttpErrorResonse, and otherwise
 * decodes HttpResponseStruct<AddressablePresenceInfo> and hands its status to setPresenceStatus.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.containers.AddressablePresenceInfo;

public class HTTPUpdatePresenceInformation implements HTTPCallback
	{
		private Activity activity;
		/**
		 * May be null; setPresenceStatus then changes nothing on screen.
		 */
		private ImageView ivCommandBarUserStatus;
		
		public HTTPUpdatePresenceInformation(Activity activity, ImageView ivCommandBarUserStatus) {
			this.activity = activity;
			this.ivCommandBarUserStatus = ivCommandBarUserStatus;
		}
		
		public void run() {
			String httpString = MainActivity.ixrivikPreferences.urlGetUserPresenceInformation;
			
			// Check if we're still online
			if (!MainActivity.httpAvailable()) return;
			
			HTTPTransportRequest httpTransportRequest = new HTTPTransportRequest();
			httpTransportRequest.setUrlString(httpString);
			httpTransportRequest.setInCookies(MainActivity.xis.getCookies());
			// The application context is passed so the request does not hold on to the activity
			// itself.
			HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(activity.getApplicationContext(), this);
			
			//What does this do if request is already active, and how are the callbacks ordered?
			httpRequest.execute(httpTransportRequest);
		}
		
		public void httpCallback(HTTPTransportResult result) {
			
			// This request is completed and can be removed from the queue
			MainActivity.httpQueue.remove(getClass().getName());
			MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
			
			int responseCode = result.getHttpResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				StaticHttpUtil.processHttpErrorResonse(activity, result);
				return;
			}
			
			// The anonymous TypeToken subclass keeps the generic argument, letting Gson build
			// AddressablePresenceInfo inside the response wrapper.
			Type typeOfGenericHttpResponseStruct = new TypeToken<HttpResponseStruct<AddressablePresenceInfo>>() {
			}.getType();
			StaticHttpUtil.ProcessHttpResponse<AddressablePresenceInfo> httpResultObject = new StaticHttpUtil.ProcessHttpResponse<AddressablePresenceInfo>(typeOfGenericHttpResponseStruct, activity, result);
			
			if (!httpResultObject.isSuccess()) return;
			
			AddressablePresenceInfo addressablePresenceInfo = httpResultObject.getResponseObject();
			
			// A missing presence object leaves the icon as it was.
			if (addressablePresenceInfo != null)
				{
					setPresenceStatus(addressablePresenceInfo.getStatus());
				}
			
		}
		
		/**
		 * Touches a view, so it must run on the main thread; httpCallback meets this because
		 * AsyncTask delivers results there.
		 */
		public void setPresenceStatus(AddressablePresenceInfo.PresenceStatus presenceStatus) {
			
			if (this.ivCommandBarUserStatus != null)
				{
					// The view is made visible before the status is examined, so a null status,
					// which makes the enum switch throw NullPointerException, still leaves it
					// shown.
					this.ivCommandBarUserStatus.setVisibility(View.VISIBLE);
					
					// Several statuses share an icon: online and available both show
					// ic_stat_available, offline and unavailable both show ic_stat_unavailable; a
					// status not listed keeps the previous image.
					switch (presenceStatus)
						{
						case online :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_available);
							break;
						case offline :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_unavailable);
							break;
						
						case available : // same as online
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_available);
							break;
						case unavailable : // same as offline
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_unavailable);
							break;
						case short_out_of_office :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_short_ooo);
							break;
						case long_out_of_office :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_long_ooo);
							break;
						case at_appointment :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_appointment);
							break;
						case dont_disturb :
							this.ivCommandBarUserStatus.setImageResource(R.drawable.ic_stat_dnd);
							break;
						}
				}
		}
	}
