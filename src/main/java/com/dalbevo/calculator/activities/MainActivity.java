package com.dalbevo.calculator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.fragments.CalculationHistoryFragment;
import com.dalbevo.calculator.fragments.GSTINSearchFragment;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;

/**
 * Launcher activity: a toolbar over the calculator; its menu opens the GSTIN search and the
 * history in the calculator's place, and back returns.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_verify_gstin:
                show(new GSTINSearchFragment());
                return true;
            case R.id.menu_history:
                show(new CalculationHistoryFragment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
