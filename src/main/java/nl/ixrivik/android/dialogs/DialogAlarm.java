/*
 * Shows a non-cancelable alarm dialog whose single positive button reports a stop request.
 * newInstance sets the title from resources and the caller's message, and turns off cancelling so
 * the dialog cannot be dismissed by back or outside touches. initRootView adds the stop button to
 * the root view returned by the base class, and setClickListener attaches the receiver of that
 * click.
 */
package nl.ixrivik.android.dialogs;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import nl.ixrivik.android.App;
import nl.ixrivik.gcmandroid.R;

public class DialogAlarm extends BaseDialogFragment {

    /**
     * Stays null until setClickListener is called, and while it is null the stop button does
     * nothing.
     */
    private DialogAlarmClickListener stopAlarmClickListener;

    public static DialogAlarm newInstance(String message) {
        DialogAlarm dialogAlarm = new DialogAlarm();
        dialogAlarm.setTitle(App.getContext().getString(R.string.alarm_title));
        dialogAlarm.setMessage(message);
        dialogAlarm.setCancelable(false);
        return dialogAlarm;
    }

    @Override
    @NonNull
    protected ViewGroup initRootView(ViewGroup container) {
        ViewGroup rootView = super.initRootView(container);
        initPositiveButton(rootView, App.getContext().getString(R.string.alarm_stop), new OnStopAlarmClicked());
        return rootView;
    }

    private class OnStopAlarmClicked implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (stopAlarmClickListener != null) {
                // Passes the dialog itself so the receiver can dismiss or inspect it, since this
                // handler does not close it.
                stopAlarmClickListener.onStopAlarmClicked(DialogAlarm.this);
            }
        }
    }

    public interface DialogAlarmClickListener {
        void onStopAlarmClicked(DialogAlarm dialog);
    }

    /**
     * Returns this so it chains onto the factory, as in newInstance(msg).setClickListener(l).
     */
    public DialogAlarm setClickListener(DialogAlarmClickListener listener) {
        this.stopAlarmClickListener = listener;
        return this;
    }
}
