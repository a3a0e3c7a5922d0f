/*
 * Activity that only sets activity_main as its content view after the superclass onCreate, and
 * holds no state.
 */
package com.dorletor.beauty.store.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorletor.beauty.store.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
