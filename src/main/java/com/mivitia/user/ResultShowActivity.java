package com.mivitia.user;

import androidx.appcompat.app.AppCompatActivity;

public class ResultShowActivity extends AppCompatActivity {
}
