/*
 * Asks the user to confirm an incoming chat request described by a push Bundle keyed with
 * GcmIntentService.CHAT_KEYS names. onCreateDialog takes that bundle from the arguments, or from
 * the saved state after recreation, works out the chat session type, id and whether it is a group
 * chat, and builds an AlertDialog naming the sender and an optional group name. OK turns the type
 * and id into an Addressable and passes it to the host activity's onOpenChat; Cancel only
 * dismisses. The whole bundle is copied into the saved state so these values can be rebuilt.
 */
package nl.ixrivik.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import nl.ixrivik.android.gcm.GcmIntentService;
import nl.ixrivik.android.interfaces.TriggerFragmentInterface;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;
import nl.ixrivik.httpif.model.Addressable;
import nl.ixrivik.httpif.model.IxrivikObjectType;

public class ConfirmChatRequestDialog extends DialogFragment {

    private final static String TAG = "Ixrivik: " + ConfirmChatRequestDialog.class.getSimpleName();

    private String group;
    private Bundle chatBundle;

    private String chatSessionObjectType = "";
    private String chatSessionObjectOid = "";
    private boolean isGroupChat = false;
    private String chatCommonName = "";

    /**
     * The push bundle becomes the arguments directly; the keys are read in onCreateDialog.
     */
    public static final ConfirmChatRequestDialog newInstance(Bundle bundle) {
        StaticUtil.TRACE_D(TAG, "newInstance()");

        ConfirmChatRequestDialog dialog = new ConfirmChatRequestDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved state holds the full chat bundle written by onSaveInstanceState, along with
        // framework keys, so it can stand in for the arguments.
        if (savedInstanceState != null) {
            restoreArgumentsFromBundle(savedInstanceState);
        } else {
            chatBundle = getArguments();
        }

        // The session type and id pair wins when present; without a chatSessionObjectType key, the
        // remote metaclass and creator id serve as type and oid.
        if (chatBundle.containsKey(GcmIntentService.CHAT_KEYS.chatSessionObjectType.name())) {
            chatSessionObjectType = chatBundle.getString(GcmIntentService.CHAT_KEYS.chatSessionObjectType.name());
            chatSessionObjectOid =  chatBundle.getString(GcmIntentService.CHAT_KEYS.chatSessionId.name());
        } else {
            chatSessionObjectType = chatBundle.getString(GcmIntentService.CHAT_KEYS.chatRemoteMetaclass.name());
            chatSessionObjectOid =  chatBundle.getString(GcmIntentService.CHAT_KEYS.chatCreatorId.name());
        }

        if (chatBundle.containsKey(GcmIntentService.CHAT_KEYS.chatSessionType.name())) {
            String chattype = chatBundle.getString(GcmIntentService.CHAT_KEYS.chatSessionType.name());
            // Only the exact value "group" makes a group chat; null or any other value keeps it
            // one-to-one.
            if (chattype != null && chattype.equals("group")) {
                isGroupChat = true;
            }
            // The common name is read whenever a session type is present but shown only for group
            // chats.
            chatCommonName = chatBundle.getString(GcmIntentService.CHAT_KEYS.chatCommonName.name());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.drawable.ic_stat_chat);
        // The message is "<chat_request text>:\n<creator name>", plus ":\n<group name>" for a
        // group chat with a non-empty name, giving three lines in that case.
        String message = "" + getResources().getString(R.string.chat_request);
        message += ":\n" + chatBundle.getString(GcmIntentService.CHAT_KEYS.chatMessageCreatorName.name());
        if (isGroupChat) {
            if (chatCommonName != null && chatCommonName.length() > 0) {
                message += ":\n" + chatCommonName;
            }
        }
        // The title shows the chat message contents, not a fixed heading.
        builder.setTitle(chatBundle.getString(GcmIntentService.CHAT_KEYS.chatMessageContents.name()));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new OKClicked());
        builder.setNegativeButton(R.string.cancel, new CancelClicked());
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle args) {
        // The chat keys are added before super so they sit beside the framework's own saved state.
        saveArgumentsToBundle(args);
        super.onSaveInstanceState(args);
    }

    private void saveArgumentsToBundle(Bundle args) {
        if (args == null) return;
        args.putAll(chatBundle);
    }

    private void restoreArgumentsFromBundle(Bundle args) {
        if (args == null) return;
        // A new Bundle gets a copy of the entries, so changes to the saved-state Bundle do not
        // reach chatBundle.
        chatBundle = new Bundle();
        chatBundle.putAll(args);
    }

    private class OKClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String chatMessageCreatorName = chatBundle.getString(GcmIntentService.CHAT_KEYS.chatMessageCreatorName.name());
            // valueOf throws if the stored type is empty, null or not a IxrivikObjectType constant.
            IxrivikObjectType chatSessionObjectType = IxrivikObjectType.valueOf(ConfirmChatRequestDialog.this.chatSessionObjectType);
            // Uses the type and oid worked out in onCreateDialog, while the sender name is read
            // again from the bundle.
            Addressable addressable = new Addressable(chatSessionObjectOid, chatSessionObjectType, chatMessageCreatorName);
            ((TriggerFragmentInterface)getActivity()).onOpenChat(addressable);
            dismiss();
        }
    }

    private class CancelClicked implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
        }
    }
}
