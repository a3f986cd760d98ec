/*
 * Robolectric tests of the drawer: each menu item puts its screen in the frame and sets the title,
 * and back and logout act on the current screen. A demo mobile sees fewer items. List screens are
 * read as text by walking each row's views depth first and joining each TextView's text with '|'.
 * One string then captures a whole row in layout order. Bets placed through BetTest's helpers are
 * then checked in the history and transaction lists.
 */
package com.mivitia.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mivitia.user.fragments.AboutUsFragment;
import com.mivitia.user.fragments.BankFragment;
import com.mivitia.user.fragments.BidHistoryFragment;
import com.mivitia.user.fragments.GamesFragment;
import com.mivitia.user.fragments.NoticeFragment;
import com.mivitia.user.fragments.ProfileFragment;
import com.mivitia.user.fragments.RateFragment;
import com.mivitia.user.fragments.TransactionsFragment;
import com.mivitia.user.fragments.WinnersFragment;

import org.junit.Test;

public class DrawerTest extends Harness {

    private static DrawerActivity drawer() {
        return launch(DrawerActivity.class, login("9876543210", "secret1"));
    }

    /** Picks the menu item and answers the screen it puts in the frame. */
    private static Fragment open(DrawerActivity drawer, int item) {
        Menu menu = ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu();
        // Calls the handler directly instead of tapping the drawer. It then idles the main looper
        // so the fragment transaction is done before the frame is read.
        drawer.onNavigationItemSelected(menu.findItem(item));
        shadowOf(getMainLooper()).idle();
        return drawer.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The text of each row of the screen's list, once the backend has filled it. */
    private static String rows(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.list);
        // RowsFragment sets the adapter only after the backend answers, so waiting for it waits
        // for the rows.
        waitFor(() -> list.getAdapter() != null);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            text.append(texts(row(list, i))).append('\n');
        }
        return text.toString();
    }

    /**
     * A TextView gives its text plus '|', a ViewGroup gives its children's texts in order, and any
     * other view gives nothing. For example, TextViews "Bid: 5" and "Points: 20" read "Bid:
     * 5|Points: 20|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void menuOpensEachScreenWithItsTitle() {
        DrawerActivity drawer = drawer();
        // Before any item is picked, home shows the wallet of 500 and GamesFragment.
        assertEquals("500", BetTest.text(drawer, R.id.all_wallet));
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof GamesFragment);
        // Each entry is {menu item, fragment class, action bar title}. The title is checked after
        // each open, since it follows the item picked.
        Object[][] items = {{R.id.nav_profile, ProfileFragment.class, "Profile"}, {R.id.nav_history, BidHistoryFragment.class, "History"},
                {R.id.nav_winners, WinnersFragment.class, "Winners"}, {R.id.nav_transaction, TransactionsFragment.class, "Transactions"},
                {R.id.nav_bank, BankFragment.class, "How to play?"}, {R.id.nav_about, AboutUsFragment.class, "Withdraw Points"},
                {R.id.nav_rate, RateFragment.class, "Add Points"}, {R.id.nav_enotice, NoticeFragment.class, "Notice Board"},
                {R.id.nav_games, GamesFragment.class, "JD Games"}};
        for (Object[] item : items) {
            assertEquals(item[1], open(drawer, (Integer) item[0]).getClass());
            assertEquals(item[2], drawer.getSupportActionBar().getTitle());
        }
        // The notif button opens NoticeFragment as well.
        click(drawer, R.id.notif);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NoticeFragment);

        drawer.getOnBackPressedDispatcher().onBackPressed(); // from a sub-screen: home, in its place
        DrawerActivity home = launch(DrawerActivity.class, started(drawer, DrawerActivity.class));
        assertTrue(drawer.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed(); // from home: asks to exit
        assertEquals("Do you want to exit?", popupTitle());

        open(home, R.id.nav_logOut);
        started(home, Login.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void demoAccountGetsAReducedMenu() {
        // The mobile is stored under umob with no login, and the menu is built from it.
        prefs().edit().putString("umob", "2222222222").commit();
        DrawerActivity drawer = launch(DrawerActivity.class, new android.content.Intent());
        Menu menu = ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_games).isVisible());
        assertFalse(menu.findItem(R.id.nav_enotice).isVisible());
        assertTrue(menu.findItem(R.id.nav_profile).isVisible());
        assertTrue(menu.findItem(R.id.nav_logOut).isVisible());
    }

    @Test
    public void placedBidsShowInTheBidHistoryAndTransactions() {
        SetGamePoint screen = BetTest.betScreen(R.id.single_card);
        click(screen, R.id.rb_coldfusion);
        BetTest.add(screen, "5", "20");
        click(screen, R.id.btn_submit);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The wallet reaching 480 marks the bid as recorded before the list screens are opened.
        waitFor(() -> backend.user("9876543210").wallet == 480);

        // TransactionsFragment reads the mobile from preferences, not the Intent, so an empty
        // Intent still lists this user's rows.
        DrawerActivity drawer = launch(DrawerActivity.class, new android.content.Intent());
        String bids = rows(open(drawer, R.id.nav_history));
        // Only the start and the bid's figures are matched, leaving the date out.
        assertTrue(bids, bids.startsWith("Game ID: kg1|Game Type: Single Digit Open|Date: "));
        assertTrue(bids, bids.contains("|Bid: 5|Points: 20|Balance before: 500|Balance after: 480|"));
        String movements = rows(open(drawer, R.id.nav_transaction));
        // A tab separates each movement's kind from its detail inside one text view.
        assertTrue(movements, movements.startsWith("Transaction ID: T1|Credit\tWin kg1|Date: 2026-12-14|Time: 06:10 PM||Amount: 95|"));
        assertTrue(movements, movements.contains("Transaction ID: T2|Debit\tBid kg1|"));
        assertTrue(movements, movements.contains("|Amount: 20|Balance before: 500|Balance after: 480|"));
    }

    @Test
    public void winningsRatesAndNotices() {
        DrawerActivity drawer = drawer();
        // The single win reads as one row, and its balances add up: 405 + 95 = 500.
        assertEquals("Game ID: kg1|Game Type: Single Pana Open|Date: 2026-12-14|Time: 06:10 PM|Bid: 128|Winning amount: 95|"
                + "Balance before: 405|Balance after: 500|\n", rows(open(drawer, R.id.nav_winners)));
        // Rate ids do not appear among the row texts; only the first two rates are checked.
        assertTrue(rows(open(drawer, R.id.nav_rate)).startsWith("Single Digit|10 -> 95|\nJodi|10 -> 950|\n"));
        // The '||' shows an empty text view between the notice and its date and time.
        assertEquals("Withdrawals are paid between 10 AM and 6 PM.||2026-12-01\t09:00 AM|\n", rows(open(drawer, R.id.nav_enotice)));
    }

    @Test
    public void profileHowToPlayAndWithdrawal() {
        DrawerActivity drawer = drawer();
        View profile = open(drawer, R.id.nav_profile).getView();
        // The profile fills in asynchronously, so its whole text is polled until it matches.
        waitFor(() -> texts(profile).equals("Ravi Kumar|Mobile: 9876543210|Email: ravi@example.com|Wallet: 500|"));
        assertTrue(texts(open(drawer, R.id.nav_bank).getView()).startsWith("Choose a market that is running"));

        // Withdrawing 100 points opens a message to the admin that names the amount and the
        // mobile.
        View withdraw = open(drawer, R.id.nav_about).getView();
        ((TextView) withdraw.findViewById(R.id.withdraw_points)).setText("100");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        waitFor(() -> shadowOf(drawer).peekNextStartedActivity() != null);
        assertEquals("https://wa.me/919800000001?text=%20Hi%20Admin%20Withdraw%20100%20Points%209876543210",
                shadowOf(drawer).getNextStartedActivity().getDataString());
    }
}
