/*
 * Offers a title-less dialog for getting an image either from the camera or from a file chooser.
 * Results reach the owning Fragment's onActivityResult under PICK_FROM_CAMERA or PICK_FROM_FILE.
 * newInstance runs init, which inflates the layout, wires the buttons, creates the AlertDialog and
 * prepares a path on external storage for the camera to write into; show then displays it. If
 * preparing that path throws, both source buttons are hidden and the exception text replaces the
 * prompt, leaving only Cancel. Each click handler vibrates, starts its activity if there is one,
 * and dismisses.
 */
package nl.ixrivik.android.dialogs;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class DialogImagePicker {
    private static final String TAG = "Ixrivik: " + DialogImagePicker.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult so the fragment can tell which source a
     * result came from.
     */
    public static final int PICK_FROM_CAMERA = 1;
    public static final int PICK_FROM_FILE = 2;
    private Fragment theFragment;
    private Button btImagePickerCancel;
    private TextView tvImagePickerText;
    private Button btImagePickerFromCamera;
    private Button btImagePickerFromFile;

    AlertDialog alertDialog;
    /**
     * Public so the fragment can read where the camera wrote its photo. It stays null if the
     * storage setup in init threw before assigning it.
     */
    public Uri uriToCapturedImage;

    public static final DialogImagePicker newInstance(Fragment fragment) {
        StaticUtil.TRACE_D(TAG, "newInstance()");
        DialogImagePicker imagePicker = new DialogImagePicker();
        imagePicker.init(fragment);
        return imagePicker;
    }

    /**
     * Called by newInstance, and must run before show or any click because it creates alertDialog
     * and the capture Uri.
     */
    public void init(Fragment theFragment) {
        this.theFragment = theFragment;
        LayoutInflater inflater = this.theFragment.getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_image_picker, null);
        tvImagePickerText = (TextView) dialoglayout.findViewById(R.id.tvImagePickerText);

        btImagePickerFromCamera = (Button) dialoglayout.findViewById(R.id.btImagePickerFromCamera);
        btImagePickerFromCamera.setOnClickListener(new OnCameraClicked());
        btImagePickerFromFile = (Button) dialoglayout.findViewById(R.id.btImagePickerFromFile);
        btImagePickerFromFile.setOnClickListener(new OnFileClicked());
        btImagePickerCancel = (Button) dialoglayout.findViewById(R.id.btImagePickerCancel);
        btImagePickerCancel.setOnClickListener(new OnCancelClicked());

        AlertDialog.Builder myDialog = new AlertDialog.Builder(this.theFragment.getActivity());
        myDialog.setView(dialoglayout);

        alertDialog = myDialog.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // We check the SDCard availability
        try {
            File storage = Environment.getExternalStorageDirectory(); // Get the base path to the SDCard
            File tempDir = new File(storage.getAbsolutePath() + "/.temp/");  // We define a folder where we will store the captured images
            if (!tempDir.exists()) tempDir.mkdir(); // if the temp folder is not present, we create it...
            File tempFile = File.createTempFile("picture", ".jpg", tempDir); // we create a temp file inside the temp folder
            // createTempFile picks a name not yet used in the folder, such as picture123.jpg.
            // Deleting the empty file keeps only that unique path for the camera app to create.
            tempFile.delete(); // We delete the dummy temp file
            uriToCapturedImage = Uri.fromFile(tempFile); // we save the Uri to the temp file in a class variable...
        } catch (Exception ex) {
            StaticUtil.TRACE_D(TAG, "init(): " + ex.getMessage());
            // Without a usable path neither source is offered. The dialog still shows, with Cancel
            // and the error text.
            btImagePickerFromCamera.setVisibility(View.GONE);
            btImagePickerFromFile.setVisibility(View.GONE);
            tvImagePickerText.setText("" + ex);
        }

    }

    private class OKClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(theFragment.getActivity());
            alertDialog.dismiss();
        }
    }

    private class OnCancelClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(theFragment.getActivity());
            alertDialog.dismiss();
        }
    }

    private class OnFileClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(theFragment.getActivity());
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser lets the user pick among apps that return image content, and the result
            // arrives with code PICK_FROM_FILE.
            theFragment.startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
            alertDialog.dismiss();
        }
    }

    public class OnCameraClicked implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StaticUtil.vibrate(theFragment.getActivity());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT tells the camera app to write the full picture to uriToCapturedImage
            // instead of returning it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriToCapturedImage);

            try {
                // Starts the camera only when some app can handle the capture intent. Otherwise,
                // and on any thrown error, the dialog just closes with nothing started.
                if (intent.resolveActivity(theFragment.getActivity().getPackageManager()) != null) {
                    theFragment.startActivityForResult(intent, PICK_FROM_CAMERA);
                }
            } catch (Exception ex) {
                StaticUtil.TRACE_D(TAG, ex.toString());
            }
            // Dismissed in every case, whether or not an activity was started.
            alertDialog.dismiss();
        }
    }

    public void show() {
        alertDialog.show();
    }
}
