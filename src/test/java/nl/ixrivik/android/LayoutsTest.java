/*
 * Inflates every layout resource the app declares under Robolectric. For each layout named in
 * TABLE, it looks up each listed id and asserts that the view found is an instance of the class
 * token before it. Each row is read token by token: a capitalised token sets the current class,
 * and any other token is an id checked against that class. One class therefore covers all ids up
 * to the next class token. The closing count proves that every name in the table matched a layout.
 */
package nl.ixrivik.android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import nl.ixrivik.gcmandroid.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Inflates every layout and checks that each view the code looks up is there, with the class the
 * code casts it to. Table rows: layout names, then class names each followed by its ids
 * ("." = the root, "@x" = android.R.id.x, "x*" = x0..x8).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Shared ids that several layouts list before their own. The leading and trailing spaces keep
     * tokens apart when strings are joined, as in INC + CALL. The doubled space that joining
     * produces is absorbed by the split pattern.
     */
    private static final String INC = " ImageView ivIncludeAddressableIcon ivShowCommunication ivShowAddressBook ivShowCalls"
            + " ivShowSMS ivShowChat ivShowDetails TextView tvLabel tvSubLabel LinearLayout llIncludeAddressableButtonBar ";
    private static final String LIST = " ListView @list TextView @empty ";
    /**
     * Used alone for detail_communication_call_unknown and after INC for
     * detail_communication_call.
     */
    private static final String CALL = " LinearLayout llDetailCommunicationCall TextView tvCallTime tvCallDuration tvCallDate"
            + " tvCallParticipants tvCallLogReport Button btPlayback ImageView ivCommunicationEditIcon";

    /**
     * Column 0 holds one or more space-separated layout names that share the ids of column 1.
     * Every id list must begin with a class token, because the class used for checking starts out
     * null. The 48 rows name 51 layouts.
     */
    private static final String[][] TABLE = {
        {"detail_addressable_info detail_addressable_info_small", "TextView tvAddressableInfoCommonName"
            + " tvAddressableInfoOrganisationName tvAddressableInfoMessage ImageView ivAddressableInfoImageIcon ivAddressableInfoStatusIcon"},
        {"detail_avatar_cache", "TextView tvAvatarCacheOid tvAvatarCacheCommonName ImageView ivAvatarCacheAvatar"},
        {"detail_call_queue_list_item", "ImageView ivCallQueueListIcon TextView tvCallQueueCommonName tvCallQueueSummary"},
        {"detail_chat_header", "LinearLayout . TextView tvDetailChatHeader"},
        {"detail_chat_incoming", "LinearLayout . TextView tvDetailChatCreator tvDetailChatContent tvDetailChatTime ImageView ivDetailChatImage"},
        {"detail_chat_outgoing", "LinearLayout . TextView tvDetailChatContent tvDetailChatTime ImageView ivDetailChatImage"},
        {"detail_communication", "TextView tvCommunicationItemDateHeader tvCommunicationLabel tvCommunicationTime tvCommunicationInformation"
            + " tvCommunicationExtraInfo tvCommIncCounter tvNoMoreInfo ImageView ivCommunicationListIcon ivCommunicationTypeIcon"
            + " ivCommunicationRecordingIcon ivCommunicationFlaggedIcon LinearLayout llCommIncStatus"},
        {"detail_communication_call", INC + CALL},
        {"detail_communication_call_unknown", CALL},
        {"detail_fragment_chat", INC + "ScrollView svChatScrollView LinearLayout llChatContentContainer Button btChatAddMessage btChatAddImage"},
        {"detail_fragment_organisation", INC + "TextView tvFullName tvStreetAndNumber tvPostalCodeAndCity tvCountry"
            + " ImageView ivOrganisationIcon LinearLayout llTelecomAddressContainer"},
        {"detail_fragment_person", INC + "TextView tvFullName tvSex tvTitle tvLanguage tvOrganisationName tvStreetAndNumber"
            + " tvPostalCodeAndCity ImageView ivPersonIcon LinearLayout llTelecomAddressContainer"},
        {"detail_fragment_x1_object", INC + "LinearLayout llTelecomAddressContainer"},
        {"detail_phone_line", "TextView tvCommonName"},
        {"detail_telecom_address", "LinearLayout . ImageView ivDetailTelecomIcon TextView tvDetailTelecomCommonName tvDetailTelecomLabel"},
        {"dialog_about", "TextView tvAboutApplicationVersion tvAboutInterfaceServerVersion Button btAboutOK"},
        {"dialog_add_chat_message", "TextView tvAddChatMessageHeader EditText etChatMessageText Button btAddChatMessageOK btAddChatMessageCancel"},
        {"dialog_add_contact", "RadioGroup rgDialogAddContact TextView tvDialogAddContactTitle"},
        {"dialog_add_unknown_addressable", "TextView tvOrganisationHeader tvPersonHeader tvEmploymentHeader tvObjectHeader"
            + " tvAddressableInfoCommonName tvOrganisation tvButtonFindOrganisation tvButtonClearOrganisation tvPerson tvButtonFindPerson"
            + " tvButtonClearPerson tvObject tvButtonFindObject tvButtonClearObject TableRow trOrgansation trPerson trEmployment trObject"
            + " EditText etEmployment"},
        {"dialog_base", "ViewGroup . dialog_content TextView dialog_title Button dialog_button_positive dialog_button_negative dialog_button_neutral"},
        {"dialog_content_base", "TextView dialog_message"},
        {"dialog_edit_call_report", "TextView tvEditCallReportHeader EditText etCallReport Button btEditCallReportOK btEditCallReportCancel"},
        {"dialog_image_picker", "TextView tvImagePickerText Button btImagePickerFromCamera btImagePickerFromFile btImagePickerCancel"},
        {"dialog_need_permission", "TextView tvNeedPermissionText Button btNeedPermissionOK btOpenSettingsScreen"},
        {"dialog_running_call", "ImageView ivDialogRunningCallIcon1 ivDialogRunningCallIcon2 TextView tvDialogRunningCallInfo1 tvDialogRunningCallInfo2"},
        {"dialog_search_addressable", "TextView tvSearchAddressableHeader ListView lvSearchDialog EditText etSearchDialogSearchString"},
        {"dialog_search_phone_line", "TextView tvSearchPhoneLineHeader ListView lvSearchDialog EditText etSearchPhoneLineFilter"},
        {"dialog_select_telecom_category", "RadioGroup rgDialogSelectTelecomCategory"},
        {"dialog_show_metrics", "TextView tvBytesSent tvBytesReceived tvSinceDateTime Button btReset btClose"},
        {"edit_delivery_address", "EditText etEditDeliveryStreet etEditDeliveryStreetNumber etEditDeliveryZipCode etEditDeliveryState"
            + " etEditDeliveryCity Spinner spEditDeliveryCountry spEditDeliveryAddressType ImageButton ibEditPersonDeleteDeliveryAddress"},
        {"edit_employment", "EditText etEditEmploymentOrganisation etEditEmploymentFunction ImageButton ibEditPersonDeleteEmployment"},
        {"edit_organisation", "EditText etEditCompanyName etEditFieldOfBusiness etEditVatNumber etEditChamberOfCommerceNumber"
            + " Button btEditOrganisationCancel btEditOrganisationSave ImageButton ibEditOrganisationAddDeliveryAddress"
            + " ibEditOrganisationAddTelecomAddress LinearLayout llContainerOrganisationDeliveryAddresses llContainerOrganisationTelecomAddresses"},
        {"edit_person", "ScrollView svEditPerson EditText etEditPersonFirstName etEditPersonInitials etEditPersonNamePrefix"
            + " etEditPersonLastName etEditPersonNameSuffix Spinner spEditPersonGender spEditPersonTitle spEditPersonLanguage"
            + " Button btEditPersonCancel btEditPersonSave ImageButton ibEditPersonAddDeliveryAddress ibEditPersonAddTelecomAddress"
            + " ibEditPersonAddEmployment LinearLayout llContainerPersonDeliveryAddresses llContainerPersonTelecomAddresses llContainerPersonEmployments"},
        {"edit_telecom_address", "EditText etEditTelecomAddress etEditTelecomLabel Spinner spEditTelecomType ImageButton ibEditPersonDeleteTelecomAddress"},
        {"edit_x1object", "LinearLayout llEditX1Object llContainerX1ObjectTelecomAddresses EditText etEditX1ObjectName"
            + " Button btEditX1ObjectCancel btEditX1ObjectSave ImageButton ibEditX1ObjectAddTelecomAddress"},
        {"fragment_compose_sms", INC + "EditText etSMSToNumber etSMSBody etSMSAlternativeReplyTo LinearLayout llSMSAlternative"
            + " Button btSendSmsPrivate btSendSmsShared btSendSmsFinished Spinner spinnerSmsReplyToChooser"},
        {"fragment_credentials", "CheckBox cbShowPassword EditText etUserName etPassword etPhoneNumber etHost etTenant etDatabase"
            + " etPort etAppHost Button btLogin ProgressBar progressBar1"},
        {"fragment_list_communication", LIST + "tvListCommunicationHeader tvCommunicationDateHeader"},
        {"fragment_list_favorites", LIST + "tvFavoritesHeaderLine tvAddFavorite"},
        {"fragment_list_search fragment_list_to_do", LIST},
        {"fragment_list_with_addressable_header", INC + LIST + "tvHeaderFragmentListWithAddressableHeader tvCommunicationDateHeader"},
        {"fragment_list_with_line_header", "ListView @list TextView tvListFragmentHeaderLine"},
        {"fragment_settings", "Button btWallboard btLogoff LinearLayout llUserStatAutomatic llUserStatDoNotDisturb llUserStatAvailable"
            + " llUserStatUnavailable llUserStatAppointment llUserStatShortAbsence llUserStatLongAbsence llTwinning ImageView ivUserStatAutomatic"
            + " ivUserStatDoNotDisturb ivUserStatAvailable ivUserStatUnavailable ivUserStatAppointment ivUserStatShortAbsence"
            + " ivUserStatLongAbsence CheckBox cbRedirectActive EditText etRedirectNumber etIxrivikMessage Spinner spMissedCallsTo"
            + " spChooseNumberDisplay spChooseTwinningNumber"},
        {"initial_startup", "WebView initialStartupWebView Button initialStartupOKButton"},
        {"layout_call_queue_statistics", "ImageButton ibRefreshWallboard TextView tvCallQueueStatisticsHeader tvCallQueueHeaderText*"
            + " Button btCallQueueValue* FrameLayout flCallQueue* TableLayout tlCallQueueAgentContainer"},
        {"layout_sms_reply_to_spinner layout_sms_reply_to_spinner_item", "TextView ."},
        {"layout_spinner_item", "TextView . tvLayoutSpinnerItemLabel"},
        {"running_call_notification", "TextView tvRunningCallInfo1 tvRunningCallInfo2 ImageView ivRunningCallIcon1 ivRunningCallIcon2"},
    };

    @Test
    public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception {
        // An activity context gives the inflater a theme, so theme attributes used in the layouts
        // resolve. setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int checked = 0;
        // Each public static int field of R.layout is a layout resource id, read with getInt(null)
        // because it is static. Layouts that no row names are still inflated, so an inflation
        // failure in any layout fails the test.
        for (Field layout : R.layout.class.getFields()) {
            // With a null parent the tree is built unattached, and the returned root is the
            // layout's own top view, which "." checks.
            View root = LayoutInflater.from(activity).inflate(layout.getInt(null), null);
            for (String[] row : TABLE) {
                // Padding both sides with spaces turns contains into a whole-name match. Without
                // it, detail_communication would match the row of detail_communication_call, and
                // detail_communication_call would match that of detail_communication_call_unknown.
                if (!(" " + row[0] + " ").contains(" " + layout.getName() + " ")) continue;
                // Counts each (layout, row) match. A misspelt name lowers the total, and a name
                // listed in two rows raises it.
                checked++;
                Class<?> cls = null;
                // trim() removes the leading space of INC or LIST, which would otherwise give an
                // empty first token and make charAt(0) throw. " +" folds runs of spaces into one
                // separator.
                for (String t : row[1].trim().split(" +")) {
                    // Ids start with a lower-case letter, "." or "@", so only class tokens pass
                    // this test.
                    if (Character.isUpperCase(t.charAt(0))) {
                        // WebView is looked up in android.webkit, ViewGroup in android.view and
                        // every other class in android.widget. A name outside these packages
                        // throws ClassNotFoundException.
                        cls = Class.forName((t.equals("WebView") ? "android.webkit." : t.equals("ViewGroup") ? "android.view." : "android.widget.") + t);
                        continue;
                    }
                    // A trailing "*" expands to nine ids: tvCallQueueHeaderText* yields
                    // tvCallQueueHeaderText0 through tvCallQueueHeaderText8.
                    for (int i = 0; i < (t.endsWith("*") ? 9 : 1); i++) {
                        String id = t.endsWith("*") ? t.replace("*", "" + i) : t;
                        // An id absent from R.id or android.R.id throws NoSuchFieldException, so a
                        // stale table name fails instead of passing. An id that exists but is not
                        // in this layout gives null from findViewById.
                        View v = id.equals(".") ? root : root.findViewById(id.startsWith("@")
                                ? android.R.id.class.getField(id.substring(1)).getInt(null) : R.id.class.getField(id).getInt(null));
                        // isInstance(null) is false, so a missing view fails with a message such
                        // as "edit_person: svEditPerson is null". A view of another class fails
                        // and shows its toString.
                        assertTrue(layout.getName() + ": " + id + " is " + v, cls.isInstance(v));
                    }
                }
            }
        }
        // 51 is the 48 rows plus one for each of the three rows that name two layouts.
        assertEquals(51, checked);
    }
}
