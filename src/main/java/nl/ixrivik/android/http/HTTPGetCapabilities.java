/*
 * Fetches the current user's capabilities from the server and stores them in
 * MainActivity.sharedPreferences. run does nothing without session cookies. httpCallback removes
 * the httpQueue entry, updates the metrics and sends non-200 replies to the error handler. A
 * successful Capabilities reply sets keyDialerCallBackEnabled, keyDialerCallThroughEnabled,
 * keyDialerStrategy and keySmsEnabled together in one editor commit.
 */
package nl.ixrivik.android.http;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import nl.ixrivik.android.activity.MainActivity;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.IxrivikPreferences;
import nl.ixrivik.httpif.containers.Capabilities;

public class HTTPGetCapabilities implements HTTPCallback {
	
	private Activity activity;
	
	public HTTPGetCapabilities (Activity activity) {
		this.activity = activity;
	}

	public void run ()
	{
		String urlString = MainActivity.ixrivikPreferences.urlGetCapabilities;
		
		// Without session cookies there is nothing to request
		if (MainActivity.xis.getCookies() == null){
			return;
		}
		
		HTTPTransportRequest request = new HTTPTransportRequest();						
		request.setUrlString(urlString);
		request.setInCookies(MainActivity.xis.getCookies());
		
		HTTPIxrivikRequest asyncHttpRequest = new HTTPIxrivikRequest(activity, this);
		asyncHttpRequest.execute(request);
	}

	@Override
	public void httpCallback(HTTPTransportResult result) {
		MainActivity.httpQueue.remove(this.getClass().getName());
		// Update metrics
		MainActivity.xis.updateMetrics(result.getBytesSent(), result.getBytesReceived());
		
		if (result.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
			StaticHttpUtil.processHttpErrorResonse(activity, result);
			return;
		}
		
		//get the capabilities of Ixrivik server 
		Type type = new TypeToken<HttpResponseStruct<Capabilities>>() {}.getType();
		StaticHttpUtil.ProcessHttpResponse<Capabilities> response = new StaticHttpUtil.ProcessHttpResponse<Capabilities>(type, activity, result);
		
		if (!response.isSuccess()) {
			return;
		}
		
		//get the capabilities of the current user
		Capabilities capabilities = response.getResponseObject();
		// A successful reply that carries no Capabilities object writes nothing, so the previously
		// stored values stay.
		if (capabilities != null) {
			// PBX call initiation is what the stored preference calls call-back.
			boolean callBackEnabled = capabilities.isPbxCallInitiationEnabled();
			boolean callThroughEnabled = capabilities.isCallThroughEnabled();
			
			//get the current dialer strategy
			String dailerStrategy = MainActivity.sharedPreferences.getString("keyDialerStrategy", IxrivikPreferences.DIALER_STRATEGY.DIRECT.name());
			// All edits are collected on this editor and take effect together at the commit below.
			SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();
			
			//store capabilities
			editor.putBoolean("keyDialerCallBackEnabled", callBackEnabled);
			editor.putBoolean("keyDialerCallThroughEnabled", callThroughEnabled);
			
			// Without a manual choice the strategy follows the order call-through, then call-back,
			// then direct; for example callThrough false and callBack true stores CALL_BACK.
			if (!MainActivity.sharedPreferences.getBoolean("keyDialerStrategyManualOverrule", false)) {
				if (callThroughEnabled) {
					//callthrough enabled, use this by default
					editor.putString("keyDialerStrategy", IxrivikPreferences.DIALER_STRATEGY.CALL_THROUGH.name());
				} else if (callBackEnabled) {
					//callback enabled use this next
					editor.putString("keyDialerStrategy", IxrivikPreferences.DIALER_STRATEGY.CALL_BACK.name());
				} else {
					//at last use direct
					editor.putString("keyDialerStrategy", IxrivikPreferences.DIALER_STRATEGY.DIRECT.name());
				}
			} else {
				 //check if current strategy is still available
				if (dailerStrategy.equals((IxrivikPreferences.DIALER_STRATEGY.CALL_THROUGH).name()) && !callThroughEnabled) {
					//is callthrough still enabled?
					dailerStrategy = IxrivikPreferences.DIALER_STRATEGY.CALL_BACK.name();
				}
				// The two checks run in sequence, so a downgraded strategy is checked again: a
				// stored CALL_THROUGH with both capabilities false first becomes CALL_BACK, then
				// fails here and ends as DIRECT.
				if (dailerStrategy.equals((IxrivikPreferences.DIALER_STRATEGY.CALL_BACK).name()) && !callBackEnabled) {
					//is callback still enabled?
					if (callThroughEnabled) {
						// Reached only when CALL_BACK was chosen manually, call-back is now
						// disabled and call-through is still offered.
						dailerStrategy = IxrivikPreferences.DIALER_STRATEGY.CALL_THROUGH.name();
					} else {
						dailerStrategy = IxrivikPreferences.DIALER_STRATEGY.DIRECT.name();
					}
				}
				//settle with the current dialer strategy
				editor.putString("keyDialerStrategy", dailerStrategy);
				
			}
			//check if the sms service is available
			if (capabilities.isSmsServiceAvailable ()) {
				editor.putBoolean("keySmsEnabled", true);
			}  else {
				editor.putBoolean("keySmsEnabled", false);
			}
			editor.commit();
				
		}
	}
}
