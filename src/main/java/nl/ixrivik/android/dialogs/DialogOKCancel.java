/*
 * Builds and immediately shows a confirmation dialog with a fixed localized title, the caller's
 * message in enlarged text, and OK and Cancel buttons that report back through
 * OkCancelDialogListener. The constructor does all the work, so creating an instance displays it.
 * The title always comes from the please_confirm resource, and the message is placed in a padded
 * layout built by getLinearLayoutMessage.
 */
package nl.ixrivik.android.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.ixrivik.gcmandroid.R;

public class DialogOKCancel {
    public interface OkCancelDialogListener {
        void onDialogPositiveClick(DialogOKCancel dialog);

        void onDialogNegativeClick(DialogOKCancel dialog);
    }

    /**
     * Kept so the button handlers, which run after the constructor has returned, can reach it.
     */
    OkCancelDialogListener listener;

    public DialogOKCancel(OkCancelDialogListener listener, Context context, String message) {
        this.listener = listener;

        String title = context.getResources().getText(R.string.please_confirm).toString();
        String cancelText = context.getResources().getText(R.string.cancel).toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(getLinearLayoutMessage(context, message));
        builder.setTitle(title);
        // Only Cancel is localized, while OK uses the literal label.
        builder.setPositiveButton("OK", new OnOkClicked());
        builder.setNegativeButton(cancelText, new OnCancelClicked());
        // Create the AlertDialog object and show it
        builder.create().show();
    }

    private LinearLayout getLinearLayoutMessage(Context context, String message) {
        // our message view
        TextView tvMessage = new TextView(context);
        // Our layout to catch the message view with margin
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvMessage.setText(message);
        // Size 22 is in scaled pixels, the unit setTextSize(float) uses, so it follows the user's
        // font-size setting.
        tvMessage.setTextSize(22f);
        // Pixel margins of 50 on each side and 20 on top keep the enlarged text away from the
        // dialog edges.
        lp.setMargins(50, 20, 50, 0);
        ll.addView(tvMessage, lp);
        return ll;
    }

    private class OnCancelClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passes this wrapper rather than the DialogInterface, so a listener shared by several
            // confirm dialogs can tell which one answered.
            listener.onDialogNegativeClick(DialogOKCancel.this);
        }
    }

    private class OnOkClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onDialogPositiveClick(DialogOKCancel.this);
        }
    }

}
