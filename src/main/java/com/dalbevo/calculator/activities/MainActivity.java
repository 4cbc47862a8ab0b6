package com.dalbevo.calculator.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;

/**
 * Launcher activity: a toolbar over the calculator.
 */
public class MainActivity extends BaseActivity {

    public final MainActivityC C = new MainActivityC();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the fragment is created, since the fragment's controller reads C.
        C.attach(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new GeneralCalculatorFragment())
                    .commit();
        }
    }
}
