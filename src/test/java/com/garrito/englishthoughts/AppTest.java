/*
 * Runs the app under Robolectric and checks its user paths: the first-start database copy, the
 * author list with pictures, the info screen, and taps that open details either at once or after
 * an interstitial. It also covers the details list, the copy, share and send actions, saving,
 * listing and deleting favourites, and the banner's lifecycle. Each test starts from a fresh
 * MainActivity made by launch(). Helpers find fragments, read row texts and capture the intent a
 * click starts. Robolectric only records started activities, so tests pass that intent to
 * buildActivity to open the next screen themselves.
 */
package com.garrito.englishthoughts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrito.englishthoughts.database.DatabaseHelper;
import com.garrito.englishthoughts.fragments.AuthorFragment;
import com.garrito.englishthoughts.fragments.GeneralFragment;
import com.garrito.englishthoughts.model.Thought;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Kept so tests can drive main's lifecycle (pause, stop, destroy) after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the pager's fragments and their lists are laid
        // out before each test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Returns the first fragment of the given type that main holds, and fails the test if the
     * pager has not created one.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError(type);
    }

    /**
     * Every row layout these tests read keeps its text in R.id.textView.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.textView)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T content(Activity activity) {
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Only rows currently laid out as children are read, not every adapter item.
     */
    private static List<String> texts(AbsListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(text(list.getChildAt(i)));
        return texts;
    }

    private Intent clickItem(AbsListView list, int position) {
        // Passes the position as the row id too. The fragments start activities through main, so
        // the resulting intent is read from main's record; it is null if nothing started.
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertDetails(Intent intent, int position, String title, String table) {
        // Only the target's class name is compared.
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Callers pass the list position plus one, since details use 1-based positions.
        assertEquals(position, intent.getIntExtra("position", 0));
        assertEquals(title, intent.getStringExtra("toolbar"));
        assertEquals(table, intent.getStringExtra("table_nm"));
    }

    private DetailsActivity openMiloGrant() {
        // Row 1 of the author list is the second author.
        Intent intent = clickItem((ListView) main.findViewById(R.id.listView), 1);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private String clipboard() {
        // Reads the first item of the primary clip, so something must have been copied before this
        // is called.
        return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void startCopiesTheDatabaseAndListsAuthorsWithPictures() {
        // setup() already ran onCreate, so the copy has happened by now.
        assertTrue(main.getDatabasePath("Thoughts.db").exists());
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Later tests tap rows by these positions, so the order matters.
        assertEquals(List.of("Ada Brooks", "Milo Grant", "Nora Vale"), texts(list));
        for (int i = 0; i < list.getChildCount(); i++)
            assertNotNull(((CircleImageView) list.getChildAt(i).findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void infoButtonOpensInfoWithTheAuthorsExtra() {
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The info icon on row 2 is tapped, not the row itself.
        list.getChildAt(2).findViewById(R.id.info_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertEquals("Nora Vale teaches English and collects sayings of her pupils.",
                ((TextView) content(info)).getText().toString());
    }

    // A tap at `direct` opens the details at once; a tap at `viaAd` shows the ready interstitial,
    // whose close opens the details and loads the next one.
    private void assertTaps(AbsListView list, Fragment owner, String table, int direct, String directTitle,
                            int viaAd, String adTitle) {
        // The fragment's private ad is read by reflection so its request can be watched.
        InterstitialAd ad = ReflectionHelpers.getField(owner, "interstitialAd");
        // The request loaded when the fragment started; it stays set while the ad is ready.
        AdRequest loaded = ad.request;
        assertDetails(clickItem(list, direct), direct + 1, directTitle, table);
        // A direct tap must leave the ad alone, so the same request object is still there.
        assertSame(loaded, ad.request);
        // show() clears the request and calls onAdClosed at once, and that callback starts the
        // details. That is why exactly one activity starts and none is left afterwards.
        assertDetails(clickItem(list, viaAd), viaAd + 1, adTitle, table);
        assertNull(shadowOf(main).getNextStartedActivity());
        // onAdClosed loaded a fresh request, a different object from the first.
        assertNotSame(loaded, ad.request);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void authorTapOpensDetailsDirectlyAtOddPositionsAndThroughTheInterstitialAtEven() {
        // On the author list, position 1 opens details directly and position 0 goes through the
        // ad.
        assertTaps((ListView) main.findViewById(R.id.listView), fragment(AuthorFragment.class),
                "thoughts_details", 1, "Milo Grant", 0, "Ada Brooks");
    }

    @Test
    public void generalGridShowsColouredTopicsAndOpensTheirDetails() {
        AbsListView grid = (AbsListView) main.findViewById(R.id.gridView);
        assertEquals(List.of("Courage", "Friendship", "Learning", "Time"), texts(grid));
        View card = grid.getChildAt(0).findViewById(R.id.cardView);
        // Alpha 255 means the card colour is fully opaque.
        assertEquals(255, ((ColorDrawable) card.getBackground()).getAlpha());
        // On the topic grid, position 2 is direct and position 3 goes through the ad, the opposite
        // parity from the author list.
        assertTaps(grid, fragment(GeneralFragment.class), "general_details", 2, "Learning", 3, "Time");
    }

    @Test
    public void detailsListsOnlyTheTappedAuthorsThoughts() {
        DetailsActivity details = openMiloGrant();
        // The "toolbar" extra becomes the activity title.
        assertEquals("Milo Grant", details.getTitle().toString());
        assertEquals(List.of("Write down what you learn, or the day will take it back.",
                "A small lesson learned today is a large one tomorrow."), texts((AbsListView) content(details)));
    }

    @Test
    public void thoughtActionsCopyShareAndSendToWhatsApp() {
        DetailsActivity details = openMiloGrant();
        View row = ((AbsListView) content(details)).getChildAt(1);
        row.findViewById(R.id.copy_img).performClick();
        // The copy icon puts that row's exact text on the clipboard.
        assertEquals("A small lesson learned today is a large one tomorrow.", clipboard());

        row = ((AbsListView) content(details)).getChildAt(0);
        row.findViewById(R.id.share_img).performClick();
        // The share icon starts a chooser that wraps the shared intent, and it also copies the
        // text.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(row), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text(row), clipboard());

        // The send icon starts two intents, read here in turn: one bound to a package, then a
        // chooser.
        row.findViewById(R.id.whatsapp_img).performClick();
        assertEquals("com.whatsapp", shadowOf(details).getNextStartedActivity().getPackage());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());
        // With checkActivities(true), starting an intent that nothing resolves throws, and the app
        // reports that with the "App Not Found" toast.
        shadowOf(details.getApplication()).checkActivities(true);
        row.findViewById(R.id.whatsapp_img).performClick();
        assertEquals("App Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteSavesATextOnceAndTheFavouritesScreenListsAndDeletesIt() {
        DetailsActivity details = openMiloGrant();
        AbsListView rows = content(details);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        // The first tap on a row saves it; the second tap on the same row meets the duplicate
        // check.
        first.findViewById(R.id.fav_img).performClick();
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        second.findViewById(R.id.fav_img).performClick();
        second.findViewById(R.id.fav_img).performClick();
        assertEquals("Already Added to favourite", ShadowToast.getTextOfLatestToast());
        // Two rows were saved and the duplicate was refused.
        assertEquals(2, new DatabaseHelper(main).getEntries("tbl_fav").size());

        // Item 0 is the menu's only item.
        shadowOf(main).clickMenuItem(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        AbsListView list = content(favorites);
        // Newest first: the row saved second is at the top.
        assertEquals(List.of(text(second), text(first)), texts(list));
        list.getChildAt(0).findViewById(R.id.copy_img).performClick();
        assertEquals(text(second), clipboard());
        list.getChildAt(0).findViewById(R.id.delete_img).performClick();
        // Lets queued main-thread work run so the list re-lays out before its rows are read.
        shadowOf(favorites.getMainLooper()).idle();
        assertEquals(List.of(text(first)), texts(list));
        // The delete removed the row from the table, not only from the screen.
        List<Thought> saved = new DatabaseHelper(main).getEntries("tbl_fav");
        assertEquals(1, saved.size());
        assertEquals(text(first), saved.get(0).getText());
    }

    @Test
    public void bannerFollowsTheNetworkAndTheFragmentsLifecycle() {
        // This banner keeps the last request given to loadAd and a state string set by resume,
        // pause and destroy.
        AdView banner = (AdView) fragment(AuthorFragment.class).getView().findViewById(R.id.adView);
        assertNotNull(banner.request);
        // The fragment resumed the banner during setup.
        assertEquals("resumed", banner.state);
        controller.pause();
        assertEquals("paused", banner.state);
        // Stopping and then destroying the activity reaches the fragment, which destroys the
        // banner.
        controller.stop().destroy();
        assertEquals("destroyed", banner.state);

        // With no active network, the next launch's pages hide their banners.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // launch() replaces both main and controller; the earlier activity is already destroyed.
        launch();
        banner = (AdView) fragment(GeneralFragment.class).getView().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
