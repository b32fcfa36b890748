// Stand-in for the Android support library's Fragment (not served by the registries here):
// the framework Fragment under the support name.
package android.support.v4.app;

/**
 * Extends the framework Fragment; the support library's Fragment does not.
 */
public class Fragment extends android.app.Fragment {
}
