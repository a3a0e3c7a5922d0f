/*
 * Shows the activity_main layout on creation and keeps no other state or logic.
 */
package com.dorletor.beauty.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(StoreResources.Layout.activity_main);
	}

}
