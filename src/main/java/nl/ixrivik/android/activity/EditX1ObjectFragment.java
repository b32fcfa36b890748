/*
 * Lets the user edit an X1Object's common name and telecom addresses, and syncs the object with a
 * server. When the activity is created, a Created object is shown straight away. Any other object
 * is fetched by oid through X1ObjectReader and shown when the response arrives. Save copies the
 * views back into the object with viewToX1Object and posts it with X1ObjectWriter, which on
 * success clears the shared dirty flag in MainActivity and reads the object again. The object is
 * encoded into the saved-state bundle and decoded in onActivityCreated before any view is filled.
 */
package nl.ixrivik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.CollectionItemChangedListener;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.android.views.TelecomAddressView;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.X1Object;
import nl.ixrivik.httpif.model.IxrivikObject;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class EditX1ObjectFragment extends Fragment implements CollectionItemChangedListener {
  private static final String TAG = "Ixrivik: " + EditX1ObjectFragment.class.getSimpleName();

  private LinearLayout llEditX1Object;
  private EditText etEditX1ObjectName;
  private LinearLayout llContainerX1ObjectTelecomAddresses;
  private ImageButton ibEditX1ObjectAddTelecomAddress;
  private Button btEditX1ObjectSave;
  private Button btEditX1ObjectCancel;
  /**
   * Holds one view per address row, in display order. It is created in onActivityCreated, rebuilt
   * by x1ObjectToView and read by viewToX1Object. Rows added by the user go in at index 0, so they
   * appear first.
   */
  private List<TelecomAddressView> alTelecomAddressView;
  protected TriggerFragmentInterface listener;
  private X1Object x1Object;

  public void setX1Object(X1Object x1object) {
    x1Object = x1object;
  }

  /**
   * The object is set on a field rather than in fragment arguments, so after recreation it comes
   * back only through the saved-state bundle or the retained instance.
   */
  public static final EditX1ObjectFragment newInstance(X1Object x1object) {
    StaticUtil.TRACE_D(TAG, "newInstance()");

    EditX1ObjectFragment result = new EditX1ObjectFragment();
    result.setX1Object(x1object);

    return result;
  }

  /**
   * Both onAttach overloads cast the host to TriggerFragmentInterface, so the host must implement
   * it or a ClassCastException follows. This overload casts only when the Context is an Activity.
   */
  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);

    if (activity instanceof Activity) {
      listener = (TriggerFragmentInterface) activity;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    listener = (TriggerFragmentInterface) activity;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.edit_x1object, container, false);

    llEditX1Object = (LinearLayout) view.findViewById(R.id.llEditX1Object);

    etEditX1ObjectName = (EditText) view.findViewById(R.id.etEditX1ObjectName);
    etEditX1ObjectName.addTextChangedListener(watch);

    btEditX1ObjectCancel = (Button) view.findViewById(R.id.btEditX1ObjectCancel);
    btEditX1ObjectCancel.setOnClickListener(new OnCancelClicked());

    btEditX1ObjectSave = (Button) view.findViewById(R.id.btEditX1ObjectSave);
    btEditX1ObjectSave.setOnClickListener(new OnSaveClicked());

    ibEditX1ObjectAddTelecomAddress = (ImageButton) view.findViewById(R.id.ibEditX1ObjectAddTelecomAddress);
    ibEditX1ObjectAddTelecomAddress.setOnClickListener(new OnAddTelecomAddress());

    llContainerX1ObjectTelecomAddresses = (LinearLayout) view.findViewById(R.id.llContainerX1ObjectTelecomAddresses);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // A retained instance keeps the x1Object field across configuration changes.
    // restoreArgumentsFromBundle still replaces the field when the bundle holds a non-empty
    // encoded object.
    setRetainInstance(true);

    super.onActivityCreated(savedInstanceState);

    // Restoring first means the change-type check below sees the decoded object whenever one was
    // saved.
    restoreArgumentsFromBundle(savedInstanceState);

    alTelecomAddressView = new ArrayList<TelecomAddressView>();

    // Without HTTP, both branches are skipped, so neither a created nor an existing object is put
    // into the views.
    if (!MainActivity.httpAvailable())
      return;

    // A Created object has no server copy to read, so it is marked dirty and shown locally. Any
    // other object is fetched by oid, and the view is filled in the reader's callback.
    if (x1Object.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
      setDirty();
      x1ObjectToView();
    } else
      new X1ObjectReader().run();
  }

  /**
   * Clearing both the list and the container first keeps repeated calls, such as one after each
   * successful read, from duplicating rows.
   */
  private void x1ObjectToView() {
    // Clear the View
    alTelecomAddressView.clear();
    llContainerX1ObjectTelecomAddresses.removeAllViews();

    // Set Title
    etEditX1ObjectName.setText(x1Object.getCommonName());

    if (x1Object.getTelecomAddresses() != null)
      for (TelecomAddress tm : x1Object.getTelecomAddresses()) {
        TelecomAddressView tv = new TelecomAddressView(getActivity(), this, llContainerX1ObjectTelecomAddresses);
        tv.setTelecomAddress(tm);
        alTelecomAddressView.add(tv);
      }
  }

  /**
   * Rebuilds the object's address list from the rows, in row order, and drops rows whose address
   * is null. A deleted row is still added when its address was not Created, so deletions of
   * existing addresses are part of the payload. Example: rows [new-then-deleted, existing-deleted,
   * existing] yield two addresses.
   */
  private void viewToX1Object() {
    // Set the Title of the X1Object
    x1Object.setCommonName(etEditX1ObjectName.getText().toString());

    // Clear the telecom addresses in the X1Object
    x1Object.getTelecomAddresses().clear();

    if (alTelecomAddressView.size() > 0)
      for (int i = 0; i < alTelecomAddressView.size(); i++) {
        TelecomAddressView tv = alTelecomAddressView.get(i);
        TelecomAddress tm = tv.getTelecomAddress();

        if (tm != null) {
          // Skip addresses that were added and deleted again before saving
          if (tv.isDeleted() && tm.getChangeType().equals(IxrivikObject.ChangeType.Created))
            continue;

          x1Object.addTelecomAddress(tm);
        }
      }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    saveArgumentsToBundle(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * If encoding throws, an empty string is stored. restoreArgumentsFromBundle treats that as
   * nothing saved and keeps the current field.
   */
  private void saveArgumentsToBundle(Bundle outState) {
    if (outState == null)
      return;

    String strX1Object = "";

    try {
      strX1Object = StaticUtil.encodeObject(x1Object);

    } catch (IOException e) {
      e.printStackTrace();
    }

    outState.putString(IxrivikObjectType.X1Object.name(), strX1Object);
  }

  private void restoreArgumentsFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState == null)
      return;

    // The key is the enum constant's name, the same key saveArgumentsToBundle writes.
    String strX1Object = savedInstanceState.getString(IxrivikObjectType.X1Object.name());

    if (strX1Object != null && strX1Object.length() > 0)
      x1Object = (X1Object) StaticUtil.decodeObject(strX1Object);
  }

  protected class OnSaveClicked implements View.OnClickListener {
    @Override
    public void onClick(View arg0) {
      StaticUtil.vibrate(getActivity());

      // The views are copied into the object before the writer runs, so the payload holds the
      // current edits. The writer may still return without sending.
      viewToX1Object();

      new X1ObjectWriter().run();
    }
  }

  protected class OnCancelClicked implements View.OnClickListener {
    @Override
    public void onClick(View arg0) {
      // The shared dirty flag is cleared before the host is asked to pop this fragment. The soft
      // keyboard is then hidden through the name field's window token.
      clearDirty();

      listener.onPopFragment();

      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(etEditX1ObjectName.getWindowToken(), 0);
    }
  }

  protected class OnAddTelecomAddress implements View.OnClickListener {
    @Override
    public void onClick(View arg0) {
      StaticUtil.vibrate(getActivity());

      TelecomAddressView tv = new TelecomAddressView(getActivity(), EditX1ObjectFragment.this,
          llContainerX1ObjectTelecomAddresses);
      // A new row starts with an empty address of type Telephone_and_SMS.
      tv.setTelecomAddress(new TelecomAddress("", TelecomAddress.TelecomType.Telephone_and_SMS));

      alTelecomAddressView.add(0, tv);

      setDirty();
    }
  }

  @Override
  public void onEmploymentRemoved(View view) {
    // Do not care about an employment is removed from X1Object
  }

  @Override
  public void onDeliveryAddressRemoved(View view) {
    // Do not care about a delivery address is removed from X1Object
  }

  /**
   * The dirty state is the static MainActivity.isDirty, so it is shared by everything that reads
   * that field.
   */
  @Override
  public void setDirty() {
    MainActivity.isDirty = true;
  }

  public void clearDirty() {
    MainActivity.isDirty = false;
  }

  /**
   * Only a non-Created object is switched to Modified; a Created object keeps Created, so the
   * writer still treats it as new. setText in x1ObjectToView also fires this watcher, which marks
   * a freshly read object Modified and dirty. The reader's callback undoes both afterwards.
   */
  TextWatcher watch = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

      if (!x1Object.getChangeType().equals(IxrivikObject.ChangeType.Created)) {
        x1Object.setChangeType(IxrivikObject.ChangeType.Modified);

        setDirty();
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
  };

  private class X1ObjectReader implements HTTPCallback {
    public void run() {
      // No request is made without an oid, because the read is keyed by it.
      if (x1Object == null || x1Object.getOid() == null || x1Object.getOid().length() == 0)
        return;

      String urlString = MainActivity.ixrivikPreferences.urlReadObject;

      HttpRequestParameters.RequestParameter param1 = new HttpRequestParameters.RequestParameter("oid", x1Object.getOid());
      HttpRequestParameters.RequestParameter param2 = new HttpRequestParameters.RequestParameter("metaclass",
          IxrivikObjectType.X1Object.name());
      HttpRequestParameters hrp = new HttpRequestParameters(param1, param2);

      // The body is the two parameters, oid and metaclass, serialized to JSON. The session cookies
      // come from MainActivity.xis.
      String data = StaticHttpUtil.gsonize(hrp);

      HTTPTransportRequest htr = new HTTPTransportRequest();
      htr.setUrlString(urlString);
      htr.setSentPayload(data);
      htr.setInCookies(MainActivity.xis.getCookies());

      HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
      // The queue entry is keyed by this inner class's name and removed in httpCallback. Two reads
      // in flight at once share the same key.
      MainActivity.httpQueue.add(getClass().getName(), httpRequest);
      httpRequest.execute(htr);
    }

    @Override
    public void httpCallback(HTTPTransportResult htr) {

      // Remove the request from the HTTP Queue
      MainActivity.httpQueue.remove(getClass().getName());

      // Update Metrics
      MainActivity.xis.updateMetrics(htr.getBytesSent(), htr.getBytesReceived());
      // The queue entry and metrics are handled before this check, so they are updated even when
      // the fragment is no longer attached. Everything after needs an attached fragment for
      // getActivity and the views.
      if (!EditX1ObjectFragment.this.isAdded())
        return;
      // -----------------
      // Error Handling
      // -----------------
      if (htr.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
        StaticHttpUtil.processHttpErrorResonse(getActivity(), htr);
        return;
      }

      // The anonymous TypeToken subclass captures the generic type HttpResponseStruct<X1Object>,
      // so Gson can deserialize the typed payload.
      Type type = new TypeToken<HttpResponseStruct<X1Object>>() {
      }.getType();
      StaticHttpUtil.ProcessHttpResponse<X1Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<X1Object>(
          type, getActivity(), htr);
      if (!processHttpResponse.isSuccess())
        return;

      // The field is replaced by the server's copy. If that copy is null, the view and flags are
      // left as they were.
      x1Object = processHttpResponse.getResponseObject();

      // Refresh View
      if (x1Object != null) {
        // The order matters here: filling the view fires the watcher, which sets Modified and
        // dirty. Clearing the dirty flag and setting Unmodified afterwards leaves the object
        // clean.
        x1ObjectToView();

        // Clear Dirty
        clearDirty();

        // Clear Update-Flags
        x1Object.setChangeType(IxrivikObject.ChangeType.Unmodified);
      }
    }
  }

  private class X1ObjectWriter implements HTTPCallback {
    public void run() {

      if (x1Object == null)
        return;

      // A Created object may lack an oid. Any other object needs one, or nothing is sent.
      if (!x1Object.getChangeType().equals(IxrivikObject.ChangeType.Created)
          && (x1Object.getOid() == null || x1Object.getOid().length() == 0))
        return;

      HttpRequestParameters.RequestParameter param = new HttpRequestParameters.RequestParameter("object", x1Object);
      HttpRequestParameters hrp = new HttpRequestParameters(param);

      String urlString = MainActivity.ixrivikPreferences.urlWriteObject;
      String data = StaticHttpUtil.gsonize(hrp);

      HTTPTransportRequest htr = new HTTPTransportRequest();
      htr.setUrlString(urlString);
      htr.setSentPayload(data);
      htr.setInCookies(MainActivity.xis.getCookies());

      HTTPIxrivikRequest httpRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
      MainActivity.httpQueue.add(getClass().getName(), httpRequest);
      httpRequest.execute(htr);
    }

    @Override
    public void httpCallback(HTTPTransportResult htr) {

      MainActivity.httpQueue.remove(getClass().getName());

      // Update Metrics
      MainActivity.xis.updateMetrics(htr.getBytesSent(), htr.getBytesReceived());

      if (!EditX1ObjectFragment.this.isAdded())
        return;

      // -----------------
      // Error Handling
      // -----------------
      if (htr.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
        StaticHttpUtil.processHttpErrorResonse(getActivity(), htr);
        return;
      }

      // The response payload is read as a plain Object, because only the success check is used.
      Type type = new TypeToken<HttpResponseStruct<Object>>() {
      }.getType();

      StaticHttpUtil.ProcessHttpResponse<Object> processHttpResponse = new StaticHttpUtil.ProcessHttpResponse<Object>(
          type, getActivity(), htr);
      if (!processHttpResponse.isSuccess())
        return;

      // Clear Dirty
      clearDirty();

      // The confirmation text comes from the string resource information_saved and is shown
      // briefly as a toast.
      String informationSaved = getResources().getText(R.string.information_saved).toString();

      // Show Toast
      Toast toast = Toast.makeText(getActivity(), informationSaved, Toast.LENGTH_SHORT);
      toast.show();

      // The re-read refreshes the view from the server and resets the change type to Unmodified.
      // If the object still has no oid, for example a Created object the server returned none for,
      // the reader returns without a request and the object stays Created.
      new X1ObjectReader().run();
    }
  }
}
