package nl.ixrivik.android.interfaces;

/**
 * interface used to let the EditCallReportFragment know when the callReport was edited
 */
public interface CallbackEditCallReport {
    /**
     * Receives the edited call report text as it now stands.
     */
    void onCallReportChanged(String callReport);
}
