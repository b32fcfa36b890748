/*
 * Shows one person, loaded by oid, and lets the user replace the person's picture. newInstance
 * stores the oid. When the activity is created, saved state is restored, and reload then either
 * redraws a person already held in memory or, when online with cookies, requests it from the
 * server. httpCallback stores the result and makeAndShowPersonView fills the labels, the
 * employer's name and address, and the telecom list helper. A long press on the picture opens
 * DialogImagePicker, and onActivityResult loads the chosen or captured image, crops and scales it,
 * shows it, and uploads it through AttachmentWriter. The capture URI is kept in saved state so a
 * camera result can still be read after recreation.
 */
package nl.ixrivik.android.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import nl.ixrivik.android.dialogs.DialogImagePicker;
import nl.ixrivik.android.http.HTTPCallback;
import nl.ixrivik.android.http.HTTPTransportRequest;
import nl.ixrivik.android.http.HTTPTransportResult;
import nl.ixrivik.android.http.HTTPIxrivikRequest;
import nl.ixrivik.android.http.StaticHttpUtil;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.transport.HttpRequestParameters;
import nl.ixrivik.android.transport.HttpResponseStruct;
import nl.ixrivik.android.transport.StringHolder;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Attachment;
import nl.ixrivik.httpif.model.DeliveryAddress;
import nl.ixrivik.httpif.model.Employee;
import nl.ixrivik.httpif.model.Language;
import nl.ixrivik.httpif.model.Organisation;
import nl.ixrivik.httpif.model.Person;
import nl.ixrivik.httpif.model.TelecomAddress;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class DetailFragmentPerson extends Fragment implements HTTPCallback {
    private static final String TAG = "Ixrivik: " + DetailFragmentPerson.class.getSimpleName();
    private View view;
    private LayoutInflater layoutInflater;
    /**
     * Built in onCreateView on the telecom container, and later filled by makeAndShowPersonView.
     */
    private IxrivikIncludeTelecomList ixrivikIncludeTelecomList;
    protected TriggerFragmentInterface listener;

    private Person person;
    private String oid;

    public Person getPerson() {
        return person;
    }

    /**
     * Sets the oid of the person to show.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Required by the framework.
     */
    public DetailFragmentPerson() {
        StaticUtil.TRACE_D(TAG, "Default constructor()");
    }

    /**
     * Creates a fragment for the person with the given oid.
     */
    public static final DetailFragmentPerson newInstance(String oid) {
        StaticUtil.TRACE_D(TAG, "newInstance()");

        DetailFragmentPerson detailFragmentPerson = new DetailFragmentPerson();
        detailFragmentPerson.setOid(oid);
        return detailFragmentPerson;
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // The host must implement TriggerFragmentInterface; a context that is not an activity
            // leaves listener unset.
            listener = (TriggerFragmentInterface) context;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        listener = (TriggerFragmentInterface) activity;
    }

    private TextView tvFullName;
    private ImageView ivPersonIcon;
    private TextView tvSex;
    private TextView tvTitle;
    private TextView tvLanguage;
    private TextView tvOrganisationName;
    private TextView tvStreetAndNumber;
    private TextView tvPostalCodeAndCity;
    private LinearLayout llTelecomAddressContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;

        view = inflater.inflate(R.layout.detail_fragment_person, container, false);

        tvFullName = (TextView) view.findViewById(R.id.tvFullName);
        tvSex = (TextView) view.findViewById(R.id.tvSex);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvLanguage = (TextView) view.findViewById(R.id.tvLanguage);
        ivPersonIcon = (ImageView) view.findViewById(R.id.ivPersonIcon);
        // A long press on the picture opens the image picker.
        ivPersonIcon.setOnLongClickListener(new OnLongPersonIconClicked());
        tvOrganisationName = (TextView) view.findViewById(R.id.tvOrganisationName);
        tvStreetAndNumber = (TextView) view.findViewById(R.id.tvStreetAndNumber);
        tvPostalCodeAndCity = (TextView) view.findViewById(R.id.tvPostalCodeAndCity);
        llTelecomAddressContainer = (LinearLayout) view.findViewById(R.id.llTelecomAddressContainer);

        // Used to populate the telecom list.
        ixrivikIncludeTelecomList = new IxrivikIncludeTelecomList(getActivity(), this, inflater, llTelecomAddressContainer);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Retaining the instance keeps the person and the picker fields across configuration
        // changes.
        setRetainInstance(true);
        super.onActivityCreated(savedInstanceState);

        restoreArgumentsFromBundle(savedInstanceState);

        // The fetch needs the client to be online and to hold session cookies; otherwise nothing
        // is loaded or drawn.
        if (MainActivity.xis.isOnline() && MainActivity.xis.getCookies() != null) {
            reload();
        }
    }

    private void reload() {
        // A person already held in memory, whether retained or restored from the bundle, is
        // redrawn without a new request.
        if (person != null) {
            makeAndShowPersonView();
            return;
        }

        String url = MainActivity.ixrivikPreferences.urlReadObject;
        HttpRequestParameters.RequestParameter requestParameter = new HttpRequestParameters.RequestParameter("oid", oid);
        HttpRequestParameters.RequestParameter requestType = new HttpRequestParameters.RequestParameter("metaclass", IxrivikObjectType.Person.name());
        String jsonString = StaticHttpUtil.gsonize(new HttpRequestParameters(requestParameter, requestType));

        HTTPTransportRequest transportRequest = new HTTPTransportRequest();
        transportRequest.setUrlString(url);
        transportRequest.setSentPayload(jsonString);
        transportRequest.setInCookies(MainActivity.xis.getCookies());

        HTTPIxrivikRequest ixrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
        // The queue key is this class name, which is removed again in httpCallback;
        // AttachmentWriter uses its own class name, so an upload does not replace this entry.
        MainActivity.httpQueue.add(this.getClass().getName(), ixrivikRequest);
        ixrivikRequest.execute(transportRequest);
    }

    @Override
    public void httpCallback(HTTPTransportResult transportResult) {
        // Queue cleanup and traffic metrics run before the isAdded check, so they are recorded
        // even when the fragment is detached.
        MainActivity.httpQueue.remove(this.getClass().getName());

        MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

        if (!isAdded()) {
            return;
        }

        if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
            StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
            return;
        }

        // The TypeToken keeps the generic type HttpResponseStruct<Person> so Gson can rebuild the
        // nested person.
        Type type = new TypeToken<HttpResponseStruct<Person>>() {
        }.getType();
        StaticHttpUtil.ProcessHttpResponse<Person> httpResponse = new StaticHttpUtil.ProcessHttpResponse<Person>(type, getActivity(), transportResult);
        if (!httpResponse.isSuccess()) {
            return;
        }

        person = httpResponse.getResponseObject();
        // A successful reply with no person leaves the views unchanged.
        if (person == null) {
            return;
        }

        makeAndShowPersonView();
    }

    @SuppressWarnings("deprecation")
    private void makeAndShowPersonView() {
        // The address helper sets up the shared addressable view parts and returns the person's
        // picture, if any; a null bitmap keeps the current image.
        IxrivikIncludeAddressable ixrivikIncludeAddressable = new IxrivikIncludeAddressable(getActivity(), this, view, IxrivikIncludeAddressable.ACTION.addressBook);
        Bitmap bitmap = ixrivikIncludeAddressable.setPerson(getActivity(), person);
        if (bitmap != null) {
            ivPersonIcon.setImageBitmap(bitmap);
        }

        tvFullName.setText(person.getCommonName());

        // gender
        Person.Gender gender = person.getGender();
        if (gender != null) {
            // The enum name is the fallback label; only Female and Male are replaced by localized
            // strings.
            String label = gender.name();

            switch (gender) {
                case Female:
                    label = getResources().getText(R.string.enum_female).toString();
                    break;
                case Male:
                    label = getResources().getText(R.string.enum_male).toString();
                    break;
            }
            tvSex.setText(label);
        }

        // language
        Language language = person.getCommunicationLanguage();
        if (language != null) {
            // Languages without a case below keep their enum name as the label.
            String label = language.name();

            switch (language) {
                case natDutch:
                    label = getResources().getText(R.string.enum_language_dutch).toString();
                    break;
                case natEnglish:
                    label = getResources().getText(R.string.enum_language_english).toString();
                    break;
                case natFrench:
                    label = getResources().getText(R.string.enum_language_french).toString();
                    break;
                case natGerman:
                    label = getResources().getText(R.string.enum_language_german).toString();
                    break;
                case natGreece:
                    label = getResources().getText(R.string.enum_language_greece).toString();
                    break;
                case natItalian:
                    label = getResources().getText(R.string.enum_language_italian).toString();
                    break;
                case natPortugese:
                    label = getResources().getText(R.string.enum_language_portugese).toString();
                    break;
                case natSpanish:
                    label = getResources().getText(R.string.enum_language_spanish).toString();
                    break;
                case Unknown:
                    label = getResources().getText(R.string.enum_language_unknown).toString();
                    break;
            }
            tvLanguage.setText(label);
        }

        // title
        Person.PersonTitle title = person.getTitle();
        // The title is only set when both the title and its label exist.
        if (title != null && title.label() != null) {
            tvTitle.setText(title.label());
        }

        // organisation
        List<Employee> employments = person.getEmployments();
        // Only the first employment's organisation and that organisation's first delivery address
        // are shown.
        if (employments != null && employments.size() > 0) {
            Employee employment = employments.get(0);
            Organisation organisation = employment.getOrganisation();
            if (organisation != null) {
                tvOrganisationName.setText(organisation.getCommonName());

                // address
                List<DeliveryAddress> deliveryAddresses = organisation.getAddresses();
                if (deliveryAddresses != null && deliveryAddresses.size() > 0) {
                    DeliveryAddress deliveryAddress = deliveryAddresses.get(0);

                    tvStreetAndNumber.setText(deliveryAddress.getStreet() + " " + deliveryAddress.getStreetNumber());
                    tvPostalCodeAndCity.setText(deliveryAddress.getZipCode() + " " + deliveryAddress.getCity());

                }
            }
        }

        // telecom addresses
        List<TelecomAddress> telecomAddresses = StaticHttpUtil.extractTelephoneOnlyFromPerson(getResources(), person);
        ixrivikIncludeTelecomList.setList(person.getCommonName(), telecomAddresses);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays null on a cancelled result, an unknown request code, or an image that fails to
        // load; then nothing is shown or uploaded.
        Bitmap bitmap = null;

        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is a camera capture saved to the picker's URI, which is also kept in the
            // saved state. Request 2 is a gallery pick returned in the intent data.
            Uri capturedUri = dialogImagePicker != null ? dialogImagePicker.uriToCapturedImage : capturedImageUri;
            if (requestCode == DialogImagePicker.PICK_FROM_CAMERA && capturedUri != null) {
                // Notifies observers of the captured image's URI before it is read back as a
                // bitmap.
                getActivity().getContentResolver().notifyChange(capturedUri, null);
                ContentResolver cr = getActivity().getContentResolver();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(cr, capturedUri);

                } catch (Exception e) {
                    // Load failures are only logged, so the picture simply stays as it was.
                    StaticUtil.TRACE_D(TAG, "onActivityResult() : " + e.getMessage());
                }
            } else if (requestCode == DialogImagePicker.PICK_FROM_FILE) {
                // The gallery pick takes the image URI from the returned intent.
                Uri selectedImage = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                } catch (Exception e) {
                    StaticUtil.TRACE_D(TAG, "onActivityResult() : " + e.getMessage());
                }
            }
        }

        if (bitmap != null) {
            // Cropped first, then scaled to 400 by 400 pixels without filtering.
            Bitmap croppedBitmap = StaticUtil.cropBitmap(bitmap);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 400, 400, false);

            // The new picture is shown at once, whatever the outcome of the upload that follows.
            ivPersonIcon.setImageBitmap(resizedBitmap);

            new AttachmentWriter().run(resizedBitmap);
        }


    }

    /**
     * Set by the long-click handler and read back in onActivityResult for camera captures. It is
     * not saved, so it is null after process recreation; its capture URI is kept below.
     */
    DialogImagePicker dialogImagePicker;
    /**
     * Capture URI restored from saved state; onActivityResult and saveArgumentsToBundle use it
     * only when dialogImagePicker is null.
     */
    private Uri capturedImageUri;

    private class OnLongPersonIconClicked implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            dialogImagePicker = DialogImagePicker.newInstance(DetailFragmentPerson.this);
            dialogImagePicker.show();
            // Returning true consumes the long press so no normal click follows.
            return true;
        }
    }

    /**
     * Uploads the new picture as an attachment, with its own callback kept apart from the person
     * fetch.
     */
    private class AttachmentWriter implements HTTPCallback {

        public void run(Bitmap bitmap) {
            String url = MainActivity.ixrivikPreferences.urlAddAttachment;
            // The bitmap is compressed as JPEG at quality 50 and Base64-encoded; the size passed
            // below is the length of the encoded text, not the image byte count.
            String base64Image = StaticUtil.bitmapJpgToBase64(bitmap, 50);
            String jsonString = StaticHttpUtil.gsonize(new Attachment("", "image.jpg", "android.jpg", "image/jpeg", base64Image, base64Image.length()));

            HTTPTransportRequest transportRequest = new HTTPTransportRequest();
            transportRequest.setUrlString(url);
            transportRequest.setSentPayload(jsonString);
            transportRequest.setInCookies(MainActivity.xis.getCookies());

            HTTPIxrivikRequest ixrivikRequest = new HTTPIxrivikRequest(getActivity().getApplicationContext(), this);
            // Keyed by the inner class name, so it is tracked separately from the fragment's own
            // fetch.
            MainActivity.httpQueue.add(this.getClass().getName(), ixrivikRequest);
            ixrivikRequest.execute(transportRequest);
        }

        @Override
        public void httpCallback(HTTPTransportResult transportResult) {
            MainActivity.httpQueue.remove(this.getClass().getName());

            MainActivity.xis.updateMetrics(transportResult.getBytesSent(), transportResult.getBytesReceived());

            if (!isAdded()) {
                return;
            }

            if (transportResult.getHttpResponseCode() != HttpURLConnection.HTTP_OK) {
                StaticHttpUtil.processHttpErrorResonse(getActivity(), transportResult);
                return;
            }

            Type type = new TypeToken<HttpResponseStruct<StringHolder>>() {
            }.getType();
            // The reply is parsed as a StringHolder, but nothing from it is read or shown.
            new StaticHttpUtil.ProcessHttpResponse<StringHolder>(type, getActivity(), transportResult);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveArgumentsToBundle(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the oid, the encoded person and the current capture URI, which
     * restoreArgumentsFromBundle reads under the same keys.
     */
    private void saveArgumentsToBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // If encoding throws, an empty string is stored, and restore skips it, leaving person
        // unset so reload fetches it again.
        String json = "";
        try {
            json = StaticUtil.encodeObject(person);
        } catch (IOException e) {
            e.printStackTrace();
        }

        bundle.putString("oid", oid);
        bundle.putString(IxrivikObjectType.Person.name(), json);
        // Uses the same URI choice as onActivityResult, so a camera capture in progress survives
        // recreation.
        bundle.putParcelable("uriToCapturedImage", dialogImagePicker != null ? dialogImagePicker.uriToCapturedImage : capturedImageUri);
    }

    private void restoreArgumentsFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        oid = bundle.getString("oid");
        // Restored before the person so a pending camera result can find its image even when no
        // person was saved.
        capturedImageUri = bundle.getParcelable("uriToCapturedImage");
        String base64String = bundle.getString(IxrivikObjectType.Person.name());
        if (base64String != null && base64String.length() > 0) {
            person = (Person) StaticUtil.decodeObject(base64String);
        }
    }

}
