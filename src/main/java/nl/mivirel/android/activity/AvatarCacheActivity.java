/*
 * Shows the avatar cache as a list and lets the user remove entries from it. On creation it sets a
 * layout with a header line, attaches a long-click handler and starts a CursorLoader that queries
 * the avatar provider. Each finished load wraps the new cursor in a fresh CursorAdapterAvatars.
 * The menu action deletes every cached row and a long click deletes one row by its id; both then
 * restart the same loader so the list is rebuilt from the provider.
 */
package nl.mivirel.android.activity;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nl.ixrivik.gcmandroid.contentproviders.AvatarContentProvider;
import nl.ixrivik.gcmandroid.contentproviders.AvatarDbOpenHelper;
import nl.ixrivik.android.adapter.CursorAdapterAvatars;
import nl.ixrivik.android.util.StaticUtil;
import nl.ixrivik.gcmandroid.R;

public class AvatarCacheActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "Ixrivik: " + AvatarCacheActivity.class.getSimpleName();

    /**
     * Identifies the single loader this activity runs; onCreateLoader builds a loader only for
     * this id, and refreshView restarts it by the same id.
     */
    private static int LOADER_ID = 555;

    private ListView listView;

    Cursor cursor = null;
    ListAdapter listAdapter;


    /**
     * Looks the list up lazily under the window's content view and caches it, so the layout must
     * already be set by setContentView before the first call.
     */
    protected ListView getListView() {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        if (listView == null) {
            listView = (ListView) content.findViewById(android.R.id.list);
        }
        return listView;
    }

    protected void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added, so
     * this unwraps it to return the adapter that was set.
     */
    protected ListAdapter getListAdapter() {
        ListAdapter adapter = getListView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            return adapter;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        StaticUtil.TRACE_D(TAG, "onCreate()");
        // Window features must be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_list_with_line_header);

        String headerLine = getResources().getText(R.string.avatar_cache).toString();
        TextView tvHeaderLine = (TextView) findViewById(R.id.tvListFragmentHeaderLine);
        tvHeaderLine.setText(headerLine);

        getListView().setOnItemLongClickListener(new ItemLongClicked());

        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of starting a new query.
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_avatar_cache, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clearing passes no selection, so the provider deletes all rows of the avatar table; the
        // loader restart then shows an empty list.
        if (id == R.id.id_clear_avatar_cache) {
            clearAvatarCache(getContentResolver());
            refreshView();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * restartLoader discards the previous loader and its data and calls onCreateLoader again, so
     * deletes made through the content resolver become visible.
     */
    private void refreshView() {
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }


    /**
     * Static so other code can empty the cache without an activity instance; a null selection and
     * null arguments delete every row.
     */
    public static void clearAvatarCache(ContentResolver contentResolver) {
        contentResolver.delete(AvatarContentProvider.URI_AVATARS, null, null);
    }

    @Override
    public android.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        if (id == LOADER_ID) {
            // A null projection selects all columns. The selection keeps only rows whose avatar
            // blob is shorter than 500000 bytes, so larger blobs never reach the list. For any
            // other id this method returns null.
            cursorLoader = new CursorLoader(this, AvatarContentProvider.URI_AVATARS, null, "length(avatar) < 500000", null, null);
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(android.content.Loader<Cursor> loader, Cursor cursor) {
        // Each load builds a new adapter rather than swapping the cursor into the old one.
        listAdapter = new CursorAdapterAvatars(AvatarCacheActivity.this, cursor, 0);
        setListAdapter(listAdapter);
    }

    @Override
    public void onLoaderReset(android.content.Loader<Cursor> loader) {

    }

    /**
     * Deletes the long-pressed row. The oid comes from the row's text view rather than from the id
     * parameter, and it is bound as a "?" argument against the _id column.
     */
    private class ItemLongClicked implements android.widget.AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tvAvatarOid = (TextView) view.findViewById(R.id.tvAvatarCacheOid);
            String avatarOid = tvAvatarOid.getText().toString();

            String where = AvatarDbOpenHelper.AvatarsColumnNames.COL_ID + " = ?";

            getContentResolver().delete(AvatarContentProvider.URI_AVATARS, where, new String[]{avatarOid});
            refreshView();

            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }
    }
}
