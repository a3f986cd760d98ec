/*
 * Hosts the app's main screens as fragments swapped into one frame, chosen from a navigation
 * drawer. onCreate wires the toolbar toggle and shows the games fragment first. It then reads the
 * stored mobile number and wallet text from the default shared preferences. displaySelectedScreen
 * handles drawer choices and taps on the notice view: it sets the action bar title, replaces the
 * fragment, closes the drawer and records in onback whether the games screen is showing. The back
 * handler reads onback: away from the games screen it restarts this activity, and on it it asks
 * whether to exit.
 */
package com.mivitia.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

import java.util.Objects;

public class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Menu nav_Menu;
    /**
     * "0" while the games fragment is showing and "1" for any other item; the back handler
     * branches on it.
     */
    String onback = "0";
    TextView textViewWallet,textViewNotif;
    SharedPreferences settings;
    /**
     * Empty until onCreate reads "umob"; compared with a fixed number to decide whether the menu
     * is restricted.
     */
    String mob = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        title_change(getString(R.string.app_name));

        textViewNotif = findViewById(R.id.notif);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Tints the drawer icon white to match the title.
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        // syncState makes the icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        nav_Menu = navigationView.getMenu();

        // Runs before settings and mob are assigned; displaySelectedScreen does not read either of
        // them.
        displaySelectedScreen(R.id.nav_games);
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mob = settings.getString("umob", "");

        textViewWallet = findViewById(R.id.all_wallet);
        // Shows the stored wallet value as it was saved, or an empty string if none exists.
        textViewWallet.setText(settings.getString("wallet", ""));


        textViewNotif.setOnClickListener(view -> {
            // Objects.equals keeps the check null-safe; for the fixed number the tap does nothing.
            if (!Objects.equals(mob, "2222222222")) {
                displaySelectedScreen(R.id.nav_enotice);

            }
        });

        // this account only gets a reduced menu
        if (Objects.equals(mob, "2222222222")){
            nav_Menu.findItem(R.id.nav_about).setVisible(false);
            nav_Menu.findItem(R.id.nav_games).setVisible(false);
            nav_Menu.findItem(R.id.nav_rate).setVisible(false);
            nav_Menu.findItem(R.id.nav_history).setVisible(false);
            nav_Menu.findItem(R.id.nav_winners).setVisible(false);
            nav_Menu.findItem(R.id.nav_transaction).setVisible(false);
            nav_Menu.findItem(R.id.nav_bank).setVisible(false);

            // The notice entry is hidden as well, matching the guard on the notice tap above.
            nav_Menu.findItem(R.id.nav_enotice).setVisible(false);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows no option items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item is consumed without action; the drawer toggle does not depend on it,
        // because the ActionBarDrawerToggle built with the toolbar handles that button itself.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }


    @SuppressWarnings("ConstantConditions")
    private void displaySelectedScreen(int itemId) {
        // Stays null for log-out or an unknown id, so no fragment transaction runs.
        Fragment fragment = null;
        // Example: nav_profile sets onback to "1", so Back then reloads this activity, which opens
        // on the games screen.
        if (itemId == R.id.nav_games) {
            onback = "0";
        } else {
            onback = "1";
        }

        //initializing the fragment object which is selected
        if (itemId == R.id.nav_games) {
            getSupportActionBar().setTitle("JD Games");
            fragment = new GamesFragment();
        } else if (itemId == R.id.nav_profile) {
            getSupportActionBar().setTitle("Profile");
            fragment = new ProfileFragment();

        } else if (itemId == R.id.nav_history) {
            getSupportActionBar().setTitle("History");
            fragment = new BidHistoryFragment();
        } else if (itemId == R.id.nav_winners) {
            getSupportActionBar().setTitle("Winners");
            fragment = new WinnersFragment();
        } else if (itemId == R.id.nav_transaction) {
            getSupportActionBar().setTitle("Transactions");
            fragment = new TransactionsFragment();
        } else if (itemId == R.id.nav_bank) {
            getSupportActionBar().setTitle("How to play?");
            fragment = new BankFragment();
        } else if (itemId == R.id.nav_about) {
            getSupportActionBar().setTitle("Withdraw Points");

            fragment = new AboutUsFragment();
        } else if (itemId == R.id.nav_rate) {
            // Unlike the other branches, this one uses requireNonNull, which throws
            // NullPointerException if no action bar is set.
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.setTitle(R.string.add_points);
            fragment = new RateFragment();
        } else if (itemId == R.id.nav_enotice) {
            getSupportActionBar().setTitle("Notice Board");
            fragment = new NoticeFragment();
        } else if (itemId == R.id.nav_logOut) {
            // Log-out only opens Login and clears the task; no stored preferences are changed
            // here.
            startActivity(new Intent(getApplicationContext(), Login.class));
            finishAffinity();
        }

        //replacing the fragment
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame, fragment);
            // commit is asynchronous; the new fragment is attached on a later pass of the main
            // thread.
            ft.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed on every call, including the first call from onCreate, when it is
        // already closed.
        drawer.closeDrawer(GravityCompat.START);
        // Registered with this activity as its lifecycle owner, so the dispatcher removes the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (onback.equals("1")) {
                    // Starting a new DrawerActivity and finishing this one returns to the games
                    // screen, since onCreate always shows it first.
                    startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                    finish();

                    onback = "0";
                } else {
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    // The content view is given as parent only for layout params; attachToRoot
                    // false leaves the view detached until the dialog takes it.
                    View dialogView = LayoutInflater.from(DrawerActivity.this).inflate(R.layout.first_popup, viewGroup, false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(DrawerActivity.this);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    final AlertDialog alertDialog = builder.create();
                    // The transparent window background lets the drawable set on dialogView give
                    // the visible shape.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Overrides the builder's setCancelable(false), so Back can close the dialog.
                    alertDialog.setCancelable(true);
                    dialogView.setBackground(getResources().getDrawable(R.drawable.dome));
                    TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setTextSize(20);
                    // The card time views are reused as the No and YES choices.
                    TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                    cardtextView_title.setText("Do you want to exit?");
                    textView_otime.setText("No");
                    textView_otime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            alertDialog.dismiss();
                        }
                    });
                    textView_ctime.setText("YES");
                    textView_ctime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes this activity and those below it in the task, leaving the
                            // app.
                            finishAffinity();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Builds a bold white TextView as a custom action bar view; because DISPLAY_SHOW_TITLE is also
     * set, any text passed to setTitle is shown next to it.
     */
    public void title_change(String str) {
        TextView textView = new TextView(this);

        textView.setText(str);
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.white));

        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setCustomView(textView);
    }
}
