/*
 * Base for dialogs built from a root layout holding a title and a content layout holding a
 * message, all configured through the fragment's argument Bundle. Setters merge one key into the
 * arguments and return this for chaining; onCreateDialog inflates the root, fills the title,
 * inflates the content into the root's dialog_content view and fills the message. Subclasses
 * extend initRootView and initContent and wire buttons through the init*Button helpers, which
 * dismiss after a click. dismiss waits until the fragment is resumed, and showDialogIfNotDuplicate
 * tags by class name to replace or skip an existing dialog.
 */
package nl.ixrivik.android.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import nl.ixrivik.android.App;
import nl.ixrivik.gcmandroid.R;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Passing this, or an empty string, as the message hides the whole content view instead of
     * showing text.
     */
    protected static final String NO_MESSAGE = "NO_MESSAGE";

    /**
     * Each constant's name is the Bundle key for that setting.
     */
    protected enum Args {HEIGHT, WIDTH, ROOT_RES, CONTENT_RES, TITLE_ICON_RES, TITLE, MESSAGE}

    /**
     * Set when dismiss is called while the fragment is not added or not resumed; onResume then
     * finishes the dismiss.
     */
    private boolean mPendingDismissDialog = false;
    private DialogInterface.OnDismissListener dismissListener;
	
	/**
	 * Defaults are wrap-content size and the base root and content layouts; the setters override
	 * them afterwards.
	 */
	public BaseDialogFragment() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setRootResource(R.layout.dialog_base);
        setContentResource(R.layout.dialog_content_base);
    }

    public BaseDialogFragment setHeight(int height) {
        // Each setter reads the current arguments or a new Bundle, adds one key and writes back
        // through setArguments, which merges rather than replaces.
        final Bundle args = getArgumentsForDialog();
        args.putInt(Args.HEIGHT.name(), height);
        setArguments(args);
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        final Bundle args = getArgumentsForDialog();
        args.putInt(Args.WIDTH.name(), width);
        setArguments(args);
        return this;
    }

    public BaseDialogFragment setRootResource(@LayoutRes int layoutRes) {
        final Bundle args = getArgumentsForDialog();
        args.putInt(Args.ROOT_RES.name(), layoutRes);
        setArguments(args);
        return this;
    }

    public BaseDialogFragment setContentResource(@LayoutRes int layoutRes) {
        final Bundle args = getArgumentsForDialog();
        args.putInt(Args.CONTENT_RES.name(), layoutRes);
        setArguments(args);
        return this;
    }

    public BaseDialogFragment setTitle(String title) {
        final Bundle args = getArgumentsForDialog();
        args.putString(Args.TITLE.name(), title);
        setArguments(args);
        return this;
    }

    public BaseDialogFragment setMessage(String message) {
        final Bundle args = getArgumentsForDialog();
        args.putString(Args.MESSAGE.name(), message);
        setArguments(args);
        return this;
    }

    /**
     * Never returns null; without arguments it returns a new Bundle that is not attached until
     * passed to setArguments.
     */
    protected Bundle getArgumentsForDialog() {
        return (getArguments() != null) ? getArguments() : new Bundle();
    }

    @Override
    public void setArguments(Bundle args) {
        // Merging keeps keys set earlier; for example, after setTitle("A") a call with only
        // MESSAGE still leaves TITLE as "A".
        Bundle dialogArgs = getArgumentsForDialog();
        dialogArgs.putAll(args);
        super.setArguments(dialogArgs);
    }

    /**
     * Changes the existing arguments in place, so getArguments must already be non-null, as it is
     * after construction.
     */
    protected void updateArguments(Bundle args) { getArguments().putAll(args); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog from super is dropped; the AlertDialog built here is returned.
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The root must exist first because the content is inflated into its dialog_content view.
        ViewGroup dialogView = initRootView(inflateRoot());
        initContent(inflateContent(dialogView));
        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    @SuppressLint("InflateParams")
    @NonNull
    private ViewGroup inflateRoot() {
        final int layoutResId = getArgumentsForDialog().getInt(Args.ROOT_RES.name());
        // Inflated without a parent, so the window size comes from WIDTH and HEIGHT, set in
        // onResume.
        return (ViewGroup) LayoutInflater.from(getActivity()).inflate(layoutResId, null);
    }

    @NonNull
    protected ViewGroup initRootView(ViewGroup rootView) {
        setTitle(rootView);
        return rootView;
    }

    private void setTitle(ViewGroup rootView) {
        final TextView titleView = (TextView) rootView.findViewById(R.id.dialog_title);
        final String title = getArgumentsForDialog().getString(Args.TITLE.name());
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @NonNull
    private ViewGroup inflateContent(ViewGroup rootView) {
        // Without a dialog_content view the content layout is not inflated and the root itself
        // acts as the content.
        final ViewGroup contentView = (ViewGroup) rootView.findViewById(R.id.dialog_content);
        if (contentView != null) {
            final int layoutResId = getArgumentsForDialog().getInt(Args.CONTENT_RES.name());
            // Inflating with a parent attaches the layout and returns the parent, so contentView
            // itself is returned, not the inflated layout's root.
            return (ViewGroup) LayoutInflater.from(getActivity()).inflate(layoutResId, contentView);
        }
        return rootView;
    }

    @NonNull
    protected ViewGroup initContent(ViewGroup contentView) {
        setMessage(contentView);
        return contentView;
    }

    private void setMessage(ViewGroup contentView) {
        final TextView messageView = (TextView) contentView.findViewById(R.id.dialog_message);
        final String message = getArgumentsForDialog().getString(Args.MESSAGE.name());
        // A missing view or message leaves the content alone; NO_MESSAGE or an empty string hides
        // the whole content group, not just the text.
        if (messageView != null && message != null) {
            if (message.equals(NO_MESSAGE) || message.isEmpty()) {
                contentView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
            }
        }
    }

    /**
     * The default listener is null, so the button only dismisses.
     */
    protected void initOkButton(ViewGroup buttonsContainer) { initOkButton(buttonsContainer, DEFAULT_CLICK_LISTENER); }

    protected void initOkButton(ViewGroup buttonsContainer, View.OnClickListener listener) {
        String okText = App.getContext().getString(R.string.ok);
        initPositiveButton(buttonsContainer, okText, listener);
    }

    protected void initPositiveButton(ViewGroup buttonsContainer, String text, View.OnClickListener listener) {
        final Button buttonPositive = (Button) buttonsContainer.findViewById(R.id.dialog_button_positive);
        initButton(buttonPositive, text, listener);
    }

    protected void initCancelButton(ViewGroup buttonsContainer) { initCancelButton(buttonsContainer, DEFAULT_CLICK_LISTENER); }

    protected void initCancelButton(ViewGroup buttonsContainer, View.OnClickListener listener) {
        String cancelText = App.getContext().getString(R.string.cancel);
        initNegativeButton(buttonsContainer, cancelText, listener);
    }

    protected void initNegativeButton(ViewGroup buttonsContainer, String text, View.OnClickListener listener) {
        final Button buttonNegative = (Button) buttonsContainer.findViewById(R.id.dialog_button_negative);
        initButton(buttonNegative, text, listener);
    }

    protected void initNeutralButton(ViewGroup buttonsContainer, String text, View.OnClickListener listener) {
        final Button buttonNeutral= (Button) buttonsContainer.findViewById(R.id.dialog_button_neutral);
        initButton(buttonNeutral, text, listener);
    }

    /**
     * The button must exist in the container; it is made visible whatever its layout says.
     */
    private void initButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default listener is null, so it is skipped; any other listener runs before
                // the dialog is dismissed.
                if (listener != DEFAULT_CLICK_LISTENER) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless the fragment is added to an activity.
     */
    public void show(Fragment parentFragment) {
        if (parentFragment != null && parentFragment.isAdded()) {
            show(parentFragment.getActivity());
        }
    }

    public void show(Activity parentActivity) {
        // Skips a null, destroyed or finishing activity.
        if (parentActivity != null && !parentActivity.isDestroyed() && !parentActivity.isFinishing()) {
            showDialogIfNotDuplicate(parentActivity.getFragmentManager());
        }
    }

    protected void showDialogIfNotDuplicate(FragmentManager manager) {
        // The tag is the runtime class's simple name, so two dialogs of the same class count as
        // duplicates.
        final String tag = getClass().getSimpleName();
        final BaseDialogFragment existingInstance = (BaseDialogFragment) manager.findFragmentByTag(tag);
        boolean alreadyInstantiated = (existingInstance != null);

        // With both hooks true, the default, an existing instance is dismissed and a new one
        // shown; with replacing off, a duplicate is skipped while preventing stays on; with both
        // off, a second copy is shown.
        if (shouldReplaceExistingDialog() && alreadyInstantiated) {
            existingInstance.dismiss();
            super.show(manager, tag);
        } else if (!shouldPreventDuplicateInstance() || !alreadyInstantiated) {
            super.show(manager, tag);
        }
    }

    protected boolean shouldPreventDuplicateInstance() {
        return true;
    }

    protected boolean shouldReplaceExistingDialog() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Completes a dismiss that was requested while paused or before being added.
        if (mPendingDismissDialog) {
            mPendingDismissDialog = false;
            dismiss();
        } else {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                final Window window = dialog.getWindow();
                if (window != null) {
                    // Applies the WIDTH and HEIGHT arguments to the window on each resume; both
                    // default to WRAP_CONTENT.
                    window.setLayout(getArgumentsForDialog().getInt(Args.WIDTH.name()), getArgumentsForDialog().getInt(Args.HEIGHT.name()));
                }
            }
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Otherwise the dismiss is postponed to the next onResume through the pending flag.
        if (isAdded() && isResumed()) {
            dismissNow();
        } else {
            mPendingDismissDialog = true;
        }
    }

    /**
     * Skips the resume check; subclasses can call it to dismiss at once.
     */
    protected void dismissNow() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The extra listener runs after the fragment's own dismiss handling, for each dismissal of
        // the dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Null marker that initButton checks to skip calling a listener.
     */
    protected static final View.OnClickListener DEFAULT_CLICK_LISTENER = null;
}
