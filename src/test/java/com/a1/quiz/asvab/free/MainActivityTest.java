/*
 * Checks the home screen: the tile grid and banner, copying the bundled database only on the first
 * launch or after a failed copy, the permission request and its toast, and where each tile leads.
 * CATEGORY_TILES lists the category tiles in category order, so index i opens category id i + 1
 * and shows the i-th name from getCategories. OTHER_TILES are the two store tiles and the history,
 * statistics and favourites tiles. A tile is read as a SquareLayout whose first child is its
 * label.
 */
package com.a1.quiz.asvab.free;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.a1.quiz.asvab.free.db.CRUDManager;
import com.a1.quiz.asvab.free.dto.Session;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters: it is matched against the database's category list and against
     * Session.CategoryID after each click.
     */
    private static final int[] CATEGORY_TILES = {R.id.row11, R.id.row12, R.id.row21, R.id.row22, R.id.row31,
            R.id.row32, R.id.row42, R.id.row43, R.id.row44};
    /**
     * row41 and row51 open the store page; row52, row53 and row54 open history, statistics and
     * favourites.
     */
    private static final int[] OTHER_TILES = {R.id.row41, R.id.row51, R.id.row52, R.id.row53, R.id.row54};

    @Test
    public void startShowsTheTilesWithTheirWordsAndTheBanner() throws Exception {
        Activity main = TestSupport.launch();
        assertTrue(main instanceof MainActivity);

        DisplayMetrics screen = main.getResources().getDisplayMetrics();
        for (int[] tiles : new int[][] {CATEGORY_TILES, OTHER_TILES}) {
            for (int id : tiles) {
                assertTrue(tileWord(main, id).length() > 0);
                SquareLayout tile = (SquareLayout) main.findViewById(id);
                // Each tile measures a third of the screen width and a quarter of its height.
                assertEquals(screen.widthPixels / 3, tile.getMeasuredWidth());
                assertEquals(screen.heightPixels / 4, tile.getMeasuredHeight());
            }
        }
        String[] categories = CRUDManager.instance(main).getCategories();
        for (int i = 0; i < CATEGORY_TILES.length; i++) {
            assertEquals(categories[i], tileWord(main, CATEGORY_TILES[i]));
        }
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(main.findViewById(R.id.adView).isShown());
    }

    @Test
    public void onlyTheFirstLaunchCopiesTheDatabase() throws Exception {
        Activity main = TestSupport.launch();
        // A finished copy stores the SETUP preference.
        assertEquals("1.0.0", PreferenceManager.getDefaultSharedPreferences(main).getString("SETUP", null));
        CRUDManager db = CRUDManager.instance(main);
        assertEquals(9, db.getCategories().length);

        // After a category is deleted and the app launched again, eight remain, so a second launch
        // does not copy over the changed file.
        db.deleteObject("Categories", "CategoryID = ?", new String[] {"9"});
        TestSupport.launch();
        assertEquals(8, db.getCategories().length);
    }

    @Test
    public void aFailedCopyIsTriedAgainOnTheNextLaunch() throws Exception {
        File database = RuntimeEnvironment.getApplication().getDatabasePath("quiz.db");
        // A directory where the database file belongs makes the copy fail, and SETUP then stays
        // unset.
        assertTrue(database.mkdirs());
        Activity main = TestSupport.launch();
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("SETUP", null));

        // With the directory gone, the next launch copies again and all nine categories are back.
        assertTrue(database.delete());
        TestSupport.launch();
        assertEquals(9, CRUDManager.instance(main).getCategories().length);
    }

    @Test
    public void missingPermissionsAreRequestedAndADenialShowsTheToast() throws Exception {
        MainActivity main = (MainActivity) TestSupport.launch();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions are asked for at launch. One denial in the result shows the toast; all
        // granted shows none.
        assertArrayEquals(new String[] {INTERNET, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals("Missing permissions!!!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        main = (MainActivity) TestSupport.launch();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET, WRITE_EXTERNAL_STORAGE);
        // Once both are granted, a launch asks for nothing.
        assertNull(shadowOf(TestSupport.launch()).getLastRequestedPermission());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Activity main = TestSupport.launch();
        for (int i = 0; i < CATEGORY_TILES.length; i++) {
            assertEquals(ChooseActivity.class.getName(), clicked(main, CATEGORY_TILES[i]).getComponent().getClassName());
            // Each category tile stores its id in Session.CategoryID before opening the quiz.
            assertEquals(i + 1, Session.CategoryID);
        }
        for (int id : new int[] {R.id.row41, R.id.row51}) {
            Intent store = clicked(main, id);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Both store tiles open the same store page through a view intent.
            assertEquals("market://details?id=com.a1.quiz.asvab", store.getDataString());
        }
        assertEquals(HistoryActivity.class.getName(), clicked(main, R.id.row52).getComponent().getClassName());
        assertEquals(StatisticActivity.class.getName(), clicked(main, R.id.row53).getComponent().getClassName());
        assertEquals(FavorActivity.class.getName(), clicked(main, R.id.row54).getComponent().getClassName());
    }

    private static String tileWord(Activity main, int id) {
        return ((TextView) ((SquareLayout) main.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /**
     * Clicks the tile and returns the intent it started, taken from the shadow's record of started
     * activities.
     */
    private static Intent clicked(Activity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
