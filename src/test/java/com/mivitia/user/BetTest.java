/*
 * Robolectric tests of placing bets on a market. They cover choosing a bet type, entering numbers
 * and points on SetGamePoint, and submitting against the backend's wallet and bid records. The
 * static helpers are shared with DrawerTest and GamesTest. betScreen reaches a bet entry the way a
 * user does, while entry launches one directly with the extras a type card sends. Rows are read
 * from the screen's list1 as number, points and code. The backend's bids and user wallet confirm
 * what a submit recorded.
 */
package com.mivitia.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class BetTest extends Harness {

    /** Logs in and opens the bet type choice of market 1, as its card does. */
    private static SelectKgGameActivity market(String gmtype) {
        login("9876543210", "secret1");
        Intent intent = new Intent().putExtra("gmpos", "1").putExtra("gmnm", "KALYAN").putExtra("gmtype", gmtype);
        SelectKgGameActivity select = launch(SelectKgGameActivity.class, intent);
        // Waits until the balance has loaded so the screen is settled before a card is clicked.
        waitFor(() -> ((TextView) select.findViewById(R.id.wallet_balance)).length() > 0);
        return select;
    }

    /** Opens the bet entry for the card, from the bet type choice of a running market. */
    static SetGamePoint betScreen(int card) {
        SelectKgGameActivity select = market("normal");
        click(select, card);
        return launch(SetGamePoint.class, started(select, SetGamePoint.class));
    }

    /**
     * Types a number and points, then presses add. A refusal may show as a field error, a snackbar
     * or cleared fields, which the caller checks.
     */
    static void add(Activity screen, String number, String points) {
        type(screen, R.id.editText_digit, number);
        type(screen, R.id.editText_points, points);
        click(screen, R.id.btn_add);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows added so far, as {number, points, code}. */
    static List<String> rows(SetGamePoint screen) {
        List<String> rows = new ArrayList<>();
        for (String[] row : screen.list1) {
            rows.add(String.join(" ", row));
        }
        return rows;
    }

    /**
     * Null when no snackbar is shown; callers put the expected text first in equals, so null just
     * reads as false.
     */
    static String snackbar(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void chooseABetType() {
        SelectKgGameActivity select = market("normal");
        // The balance is the backend user's 500, the wallet every test starts from.
        assertEquals("500", text(select, R.id.wallet_balance));
        click(select, R.id.double_pana_card);
        Intent intent = started(select, SetGamePoint.class);
        assertEquals("1", intent.getStringExtra("gmpos"));
        assertEquals("normal", intent.getStringExtra("gmtype"));
        // The card passes the market's extras through and adds its own subgmtype.
        assertEquals("4", intent.getStringExtra("subgmtype"));
        assertEquals("KALYAN", intent.getStringExtra("gmnm"));
        assertEquals("500", intent.getStringExtra("wallet"));

        // A one-slot array lets the lambda hand the launched activity back out.
        SelectKgGameActivity[] offline = new SelectKgGameActivity[1];
        failing("getWallet", () -> offline[0] = launch(SelectKgGameActivity.class, new Intent().putExtra("gmpos", "1").putExtra("gmtype", "normal")));
        click(offline[0], R.id.single_card);
        // Even with getWallet failing, the card passes a wallet of 500, so that extra does not
        // hang on that call in this activity.
        assertEquals("500", started(offline[0], SetGamePoint.class).getStringExtra("wallet"));

        // In a jd market, which GamesTest reaches once a market's open has passed, jodi and both
        // sangams are refused with a toast while single goes through.
        SelectKgGameActivity jd = market("jd");
        click(jd, R.id.jodi_digits_card);
        assertEquals("Close game is not allowed for Jodi", toast());
        click(jd, R.id.half_sangam_card);
        assertEquals("Close game is not allowed for Half Sangam", toast());
        click(jd, R.id.full_sangam_card);
        assertEquals("Close game is not allowed for Full Sangam", toast());
        click(jd, R.id.single_card);
        assertEquals("jd", started(jd, SetGamePoint.class).getStringExtra("gmtype"));
    }

    @Test
    public void placeBets() {
        SetGamePoint screen = betScreen(R.id.single_card);
        assertEquals("KALYAN - Single Digit", text(screen, R.id.tooltitlegamepoint));
        // rb_coldfusion picks the side that the confirm dialog names Open.
        click(screen, R.id.rb_coldfusion);
        add(screen, "5", "20");
        add(screen, "7", "30");
        // The label counts rows and sums their points: 20 + 30 = 50.
        assertEquals("SUBMIT (Bids : 2, Amt : 50)", text(screen, R.id.btn_submit));
        click(screen, R.id.btn_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("KALYAN Open", ((TextView) dialog.findViewById(R.id.game_title)).getText().toString());
        // The wallet after deduction is 500 − 50 = 450, shown as a double.
        assertEquals("450.0", ((TextView) dialog.findViewById(R.id.after_deduction)).getText().toString());
        dialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Game(s) Played Successfully".equals(snackbar(screen)));
        assertEquals("450.0", text(screen, R.id.wallet_balance_setGamept));
        assertEquals(450, backend.user("9876543210").wallet);
        List<Backend.Bid> bids = backend.data.bids;
        assertEquals(2, bids.size());
        // The row added last sits at index 0 of the bids, and its balances show 500 − 30 = 470.
        assertEquals("kg1 7 3 30", bids.get(0).market + " " + bids.get(0).number + " " + bids.get(0).code + " " + bids.get(0).points);
        assertEquals(500, bids.get(0).before);
        assertEquals(470, bids.get(0).after);
    }

    /** The bet entry of market 1 for the bet type, opened with the extras its card gives. */
    private static SetGamePoint entry(String subgmtype) {
        login("9876543210", "secret1");
        return launch(SetGamePoint.class, new Intent().putExtra("gmpos", "1").putExtra("gmtype", "normal")
                .putExtra("subgmtype", subgmtype).putExtra("gmnm", "KALYAN").putExtra("wallet", "500"));
    }

    @Test
    public void unknownNumbersAreCleared() {
        // Each case is {subgmtype, a number that type clears, one it keeps}; for example type 3
        // clears 121 and keeps 128. c[0] labels the failing case.
        String[][] cases = {{"3", "121", "128"}, {"4", "123", "112"}, {"5", "112", "444"}, {"10", "121", "100"}};
        for (String[] c : cases) {
            SetGamePoint screen = entry(c[0]);
            type(screen, R.id.editText_digit, c[1]);
            assertEquals(c[0], "", text(screen, R.id.editText_digit));
            type(screen, R.id.editText_digit, c[2]);
            assertEquals(c[0], c[2], text(screen, R.id.editText_digit));
        }
        // Half sangam (9) clears a refused number in its sangam field as well.
        SetGamePoint halfSangam = entry("9");
        type(halfSangam, R.id.editText_sangam, "998");
        assertEquals("", text(halfSangam, R.id.editText_sangam));
        SetGamePoint jodi = entry("2");
        type(jodi, R.id.editText_digit, "5");
        type(jodi, R.id.editText_points, "10"); // before the jodi is whole
        assertEquals("", text(jodi, R.id.editText_digit));
        assertEquals("", text(jodi, R.id.editText_points));
    }

    @Test
    public void motorsAndSpDpTpExpandToPanas() {
        SetGamePoint motor = entry("7");
        click(motor, R.id.rb_coldfusion);
        // A motor number expands to every three-digit choice of its digits in order: 1234 gives
        // 123, 124, 134 and 234, each with the full 10 points.
        add(motor, "1234", "10");
        assertEquals(List.of("123 10 5", "124 10 5", "134 10 5", "234 10 5"), rows(motor));

        SetGamePoint spDpTp = entry("6");
        click(spDpTp, R.id.rb_flex);
        add(spDpTp, "1", "10"); // no kind ticked: single panas
        // Expected rows are the single panas whose digit sum ends in the entered digit; for 1, a
        // pana summing to 11 or 21 qualifies.
        List<String> expected = new ArrayList<>();
        for (String pana : SetGamePoint.getSinglePana()) {
            int sum = pana.chars().map(d -> d - '0').sum();
            if (sum % 10 == 1) {
                expected.add(pana + " 10 9");
            }
        }
        assertEquals(expected, rows(spDpTp));
        // With only tp ticked, 5 adds 555 as the last row.
        spDpTp.checkBox_sp.setChecked(false);
        spDpTp.checkBox_tp.setChecked(true);
        add(spDpTp, "5", "10");
        assertEquals("555 10 11", rows(spDpTp).get(rows(spDpTp).size() - 1));
        // Every row costs the 10 points entered, so the amount is 10 × the number of rows.
        assertEquals("SUBMIT (Bids : " + (expected.size() + 1) + ", Amt : " + 10 * (expected.size() + 1) + ")", text(spDpTp, R.id.btn_submit));
    }

    @Test
    public void pointsAndBalanceAreChecked() {
        SetGamePoint screen = entry("1");
        click(screen, R.id.rb_coldfusion);
        // 4 points are refused on the points field itself.
        add(screen, "5", "4");
        assertEquals("Points must be greater than 5", screen.editTextPoints.getError().toString());
        // 600 alone exceeds the 500 wallet.
        add(screen, "5", "600");
        assertEquals("Insufficient Balance", snackbar(screen));
        add(screen, "5", "300");
        add(screen, "6", "300"); // together more than the wallet
        // The second 300 is refused because 300 + 300 > 500, which leaves only the first row.
        assertEquals(List.of("5 300 3"), rows(screen));
        SetGamePoint spDpTp = entry("6");
        click(spDpTp, R.id.rb_coldfusion);
        add(spDpTp, "1", "100"); // a row of 100 for each pana: together more than the wallet
        // No pana row is added when the whole expansion does not fit.
        assertEquals(List.of(), rows(spDpTp));
    }

    @Test
    public void deletingARowUpdatesTheLabel() {
        SetGamePoint screen = entry("1");
        click(screen, R.id.rb_coldfusion);
        add(screen, "5", "20");
        add(screen, "7", "30");
        // Deleting row 0, the 5 for 20, leaves one bid of 30 points.
        row(screen.findViewById(R.id.game_list), 0).findViewById(R.id.delete_data).performClick();
        assertEquals("SUBMIT (bids : 1, amt : 30)", text(screen, R.id.btn_submit));
        assertEquals(List.of("7 30 3"), rows(screen));
    }

    @Test
    public void backWithEntriesAsksFirst() {
        SetGamePoint screen = entry("1");
        click(screen, R.id.rb_coldfusion);
        add(screen, "5", "20");
        // With rows pending, back asks first instead of leaving.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Do you want to delete added games?", popupTitle());
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
        // Confirming returns to the bet type choice with the same market extras.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_otime).performClick();
        Intent intent = started(screen, SelectKgGameActivity.class);
        assertArrayEquals(new String[]{"1", "normal", "1", "KALYAN"}, new String[]{intent.getStringExtra("gmpos"),
                intent.getStringExtra("gmtype"), intent.getStringExtra("subgmtype"), intent.getStringExtra("gmnm")});
    }

    @Test
    public void failedOrRefusedBetsAreKept() {
        SetGamePoint screen = entry("1");
        click(screen, R.id.rb_coldfusion);
        add(screen, "5", "20");
        // With gamesDelete failing, the submit ends in the HTTP 500 message.
        backend.failing.add("gamesDelete");
        click(screen, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> HTTP_500.equals(snackbar(screen)));
        // A failed submit keeps the rows and leaves the balance at 500, both shown and stored.
        assertEquals(List.of("5 20 3"), rows(screen));
        assertEquals("500", text(screen, R.id.wallet_balance_setGamept));
        assertEquals("500", prefs().getString("wallet", ""));
        backend.failing.clear();
        // A changed session on the backend makes the next submit be refused as expired.
        backend.user("9876543210").session = "logged in elsewhere";
        click(screen, R.id.btn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Session expired, please log in again".equals(snackbar(screen)));
        // The refused submit charged nothing and kept the row.
        assertEquals(500, backend.user("9876543210").wallet);
        assertEquals(List.of("5 20 3"), rows(screen));
    }
}
