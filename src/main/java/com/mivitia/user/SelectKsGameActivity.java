package com.mivitia.user;

import androidx.appcompat.app.AppCompatActivity;

public class SelectKsGameActivity extends AppCompatActivity {
}
