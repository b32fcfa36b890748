/*
 * Builds and immediately shows a confirm dialog with a title and message given by the caller. OK
 * goes to the listener's positive callback and Cancel to its negative one. Constructing the object
 * is enough to display it, so there is no separate show call. The message sits in a padded layout
 * built by getLinearLayoutMessage, and both callbacks receive this wrapper rather than the
 * platform DialogInterface.
 */
package nl.ixrivik.android.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.ixrivik.gcmandroid.R;

public class DialogDisableSSL {

    public interface OkCancelDisableSSLListener {
        void onDialogPositiveClick(DialogDisableSSL dialog);

        void onDialogNegativeClick(DialogDisableSSL dialog);
    }

    /**
     * Set before the dialog is shown, so both button handlers can reach it by the time a button is
     * pressed.
     */
    OkCancelDisableSSLListener listener;

    public DialogDisableSSL(OkCancelDisableSSLListener listener, Context context, String Title, String Message) {
        this.listener = listener;

        String CANCEL_TEXT = context.getResources().getText(R.string.cancel).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(getLinearLayoutMessage(context, Message));
        builder.setTitle(Title);
        // The positive label is the literal "OK" while the negative one comes from resources, so
        // only Cancel follows the device language.
        builder.setPositiveButton("OK", new OnOkClicked());
        builder.setNegativeButton(CANCEL_TEXT, new OnCancelClicked());
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    private LinearLayout getLinearLayoutMessage(Context context, String Message) {
        // our message view
        TextView tvMessage = new TextView(context);
        // Our layout to catch the message view with margin
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvMessage.setText(Message);
        // Margins are in pixels: 50 left and right, 20 on top and none below, so the text does not
        // touch the dialog edges.
        lp.setMargins(50, 20, 50, 0);
        ll.addView(tvMessage, lp);
        return ll;
    }

    private class OnCancelClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onDialogNegativeClick(DialogDisableSSL.this);
        }
    }

    private class OnOkClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onDialogPositiveClick(DialogDisableSSL.this);
        }
    }

}
