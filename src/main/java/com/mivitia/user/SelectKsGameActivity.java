package com.mivitia.user;

import android.os.Bundle;
import android.view.View;

/**
 * The Starline bet type choice: the market's, less Jodi and the sangams, which need both an open
 * and a close result where Starline has one.
 */
public class SelectKsGameActivity extends SelectKgGameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardViewjd.setVisibility(View.GONE);
        cardViewhs.setVisibility(View.GONE);
        cardViewfs.setVisibility(View.GONE);
    }
}
