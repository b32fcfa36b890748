package nl.ixrivik.android.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nl.ixrivik.httpif.model.Attachment;

public class IxrivikAttachment {
    private static final String TAG = "Ixrivik: "
            + IxrivikAttachment.class.getSimpleName();
    private String filePath = null;
    private String fileBase = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public IxrivikAttachment(Attachment attachment) {
        // fileBase has no trailing slash until this line, and getUri depends on the slash added
        // here.
        fileBase += "/IxrivikImages/";
        filePath = attachment.getOid();
        // Only image/jpeg and image/png get an extension; any other MIME type leaves the bare oid
        // as the file name.
        if (attachment.getMimeType().equals("image/jpeg")) {
            filePath += ".jpg";
        } else if (attachment.getMimeType().equals("image/png")) {
            filePath += ".png";
        }
    }

    public void persist(Bitmap bitmap) {
        File storage = new File(fileBase);
        if (!storage.exists()) {
            storage.mkdirs();
        }

        FileOutputStream fos = null;

        try {
            File file = new File(storage, filePath);
            // An existing file is left as it is, so a second persist for the same oid writes
            // nothing. A new file is always JPEG-encoded at quality 100, whatever its extension.
            if (!file.exists()) {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }

            if (fos != null) {
                fos.flush();
                fos.close();
            }

        } catch (IOException e) {
            StaticUtil.TRACE_D(TAG, "AttachmentFetcher() : " + e.getMessage());
        }
    }

    public String getUri() {
        return "file://" + fileBase + filePath;
    }

}
