/*
 * Callback interface whose single method asks an implementer to redraw its view.
 */
package nl.ixrivik.android.interfaces;

public interface CallbackRefreshView {
    void onRefreshView();
}
