/*
 * Plain AppCompat activity that only inflates the main layout when created; it keeps no state and
 * handles no input.
 */
package com.pelvitix.account;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutRes;

public class MainActivity  extends AppCompatActivity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_main);
    }
}
