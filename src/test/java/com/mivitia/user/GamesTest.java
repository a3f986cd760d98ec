/*
 * Robolectric tests of the two home lists: markets in kgRecycler, and Starline and ab games in
 * gamesRecycler, with the screens they lead to. backend.time sets the moment each market's state
 * is computed from. At different times the same rows read running, closed or holiday, and a click
 * opens the bet type choice as normal or jd, or shows a toast. Starline play is checked with
 * automatic time on and with the default time zone swapped around one click. The last tests place
 * an ab bet and load a results page.
 */
package com.mivitia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.TimeZone;

public class GamesTest extends Harness {

    /** Logs in and answers the drawer, its home list of the kind given once the backend filled it. */
    private static DrawerActivity home(int listId, RecyclerView[] list) {
        DrawerActivity drawer = launch(DrawerActivity.class, login("9876543210", "secret1"));
        // The one-slot array hands the list to the caller, which only gets the drawer as the
        // return value.
        list[0] = drawer.findViewById(listId);
        waitFor(() -> list[0].getAdapter() != null);
        return drawer;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void marketsShowTodaysStateAndOpenTheirBetTypes() {
        // At 16:00 KALYAN is open, MILAN NIGHT is not yet open and the third market is on holiday.
        backend.time = LocalTime.of(16, 0);
        RecyclerView[] list = new RecyclerView[1];
        DrawerActivity drawer = home(R.id.kgRecycler, list);
        assertEquals(3, list[0].getAdapter().getItemCount());
        View kalyan = row(list[0], 0);
        assertEquals("128-10-370", text(kalyan, R.id.title_cgn));
        // Statuses arrive per row, so the holiday row is waited on, and its open time stays blank.
        waitFor(() -> text(row(list[0], 2), R.id.game_status).equals("Declared holiday for today"));
        assertEquals("", text(row(list[0], 2), R.id.openTime));
        assertEquals("Game is running for today", text(kalyan, R.id.game_status));

        row(list[0], 1).performClick(); // not open yet
        Intent intent = started(drawer, SelectKgGameActivity.class);
        assertEquals("normal", intent.getStringExtra("gmtype"));
        assertEquals("MILAN NIGHT", intent.getStringExtra("gmnm"));
        assertEquals("2", intent.getStringExtra("gmpos"));
        kalyan.performClick(); // open: close bets only
        assertEquals("jd", started(drawer, SelectKgGameActivity.class).getStringExtra("gmtype"));

        // After backend.time moves to 18:00, the same bound row now refuses the click, so the
        // state is checked on click and not only when the row was bound.
        backend.time = LocalTime.of(18, 0);
        kalyan.performClick();
        waitFor(() -> "Game is closed for today".equals(toast()));
        row(list[0], 2).performClick();
        waitFor(() -> "Declared holiday for today".equals(toast()));
        failing("timesNowKg", kalyan::performClick);
        // The toast count is reset so only the rebinding's failures are counted: one per row,
        // three in all.
        ShadowToast.reset();
        backend.failing.add("timesNowKg");
        list[0].getAdapter().notifyDataSetChanged();
        row(list[0], 0);
        waitFor(() -> ShadowToast.shownToastCount() == 3); // each row's status, none left to come
        assertEquals(HTTP_500, toast());
        // None of the failed or refused clicks started an activity.
        assertTrue(shadowOf(drawer).peekNextStartedActivity() == null);
    }

    @Test
    public void starlineAndAbGames() throws InterruptedException {
        while (LocalTime.now().getHour() == 23 && LocalTime.now().getMinute() == 59) {
            Thread.sleep(1000); // the last minute of the day has no game left to play
        }
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The 11:59 PM game is the one left running, which is why the loop above waits out the
        // day's last minute.
        backend.time = LocalTime.of(10, 30);
        RecyclerView[] list = new RecyclerView[1];
        DrawerActivity drawer = home(R.id.gamesRecycler, list);
        assertEquals("11:59 PM", text(row(list[0], 1), R.id.title_gn));
        assertEquals("Game is closed for today", text(row(list[0], 0), R.id.game_status));
        assertEquals("Game is running for today", text(row(list[0], 1), R.id.game_status));

        row(list[0], 1).findViewById(R.id.playnow).performClick();
        Intent intent = started(drawer, SelectKsGameActivity.class);
        assertEquals("12", intent.getStringExtra("gmpos"));
        assertEquals("Starline", intent.getStringExtra("gmnm"));
        row(list[0], 2).findViewById(R.id.playnow).performClick();
        intent = started(drawer, PlayGamesActivity.class);
        assertEquals("7", intent.getStringExtra("gmpos"));
        assertEquals("ab", intent.getStringExtra("strtype"));
        // tv_info opens the row's results page, passed as resurl.
        row(list[0], 1).findViewById(R.id.tv_info).performClick();
        assertEquals("https://games.example/results/star.php", started(drawer, ResultShowActivity.class).getStringExtra("resurl"));

        // The zone is swapped only for the click and restored in finally, so later code keeps the
        // real zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            row(list[0], 1).findViewById(R.id.playnow).performClick();
        } finally {
            TimeZone.setDefault(zone);
        }
        // Outside the accepted zone play is refused with a snackbar and nothing starts.
        waitFor(() -> "Game is not available in your region".equals(BetTest.snackbar(drawer)));
        assertTrue(shadowOf(drawer).peekNextStartedActivity() == null);
    }

    @Test
    public void starlineBetTypes() {
        login("9876543210", "secret1");
        SelectKsGameActivity select = launch(SelectKsGameActivity.class, new Intent().putExtra("gmpos", "12")
                .putExtra("gmnm", "Starline").putExtra("gmtype", "normal"));
        waitFor(() -> BetTest.text(select, R.id.wallet_balance).equals("500"));
        // Starline has no jodi, so that card is hidden.
        assertEquals(View.GONE, select.findViewById(R.id.jodi_digits_card).getVisibility());
        click(select, R.id.single_pana);
        Intent intent = started(select, SetGamePoint.class);
        assertEquals("Starline", intent.getStringExtra("gmnm"));
        assertEquals("3", intent.getStringExtra("subgmtype"));
        assertEquals("500", intent.getStringExtra("wallet"));

        SetGamePoint screen = launch(SetGamePoint.class, intent);
        BetTest.add(screen, "128", "10"); // Open, the only side of a Starline game
        assertEquals("128 10 5", BetTest.rows(screen).get(0));
        // Emptying list1 lets back leave without the confirmation BetTest sees.
        screen.list1.clear();
        click(screen, R.id.form_Back);
        // form_Back returns to the Starline choice of the same game and finishes the entry.
        assertEquals("12", started(screen, SelectKsGameActivity.class).getStringExtra("gmpos"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playAnAbGame() {
        login("9876543210", "secret1");
        PlayGamesActivity play = launch(PlayGamesActivity.class, new Intent().putExtra("gmpos", "7").putExtra("strtype", "ab"));
        BetTest.add(play, "5", "20");
        // 600 exceeds the 500 wallet and is refused, so only the 20 bid is submitted: 500 − 20 =
        // 480.
        BetTest.add(play, "8", "600");
        assertEquals("Insufficient Balance", BetTest.snackbar(play));
        click(play, R.id.btn_submit);
        waitFor(() -> "Game(s) Played Successfully".equals(BetTest.snackbar(play)));
        assertEquals(480, backend.user("9876543210").wallet);
        assertEquals("ab7 5 20", backend.data.bids.get(0).market + " " + backend.data.bids.get(0).number + " " + backend.data.bids.get(0).points);
        // The play screen shows the new balance as a double.
        assertEquals("480.0", BetTest.text(play, R.id.wallet_balance));
    }

    @Test
    public void resultsPage() {
        ResultShowActivity results = launch(ResultShowActivity.class, new Intent().putExtra("resurl", "https://games.example/results/table.php"));
        // The WebView is the first child of the content view, so the loaded URL is read from
        // there.
        WebView web = (WebView) ((android.view.ViewGroup) results.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://games.example/results/table.php", shadowOf(web).getLastLoadedUrl());
    }
}
