/*
 * Shows the result of a GST verification as two swipeable tabs. The starting intent must carry a
 * serialized GSTVerificationResponse under "basic_details" and a GSTIN string under "gstin".
 * initView reads both and sets the toolbar title and up arrow. populateUI then passes the response
 * to the "GST INFO" fragment and the GSTIN to the "FILING STATUS" fragment through argument
 * bundles, and binds a SmartTabLayout to the ViewPager.
 */
package com.dalbevo.calculator.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalbevo.calculator.R;
import com.dalbevo.calculator.fragments.GSTINFillingDetailsFragment;
import com.dalbevo.calculator.fragments.GSTINVerificationDetailsFragment;
import com.dalbevo.calculator.models.GSTVerificationResponse;

public class GSTVerificationDetailsActivity extends AppCompatActivity {

    private ViewPager viewPager;
    //  Pass these to the fragment
    private GSTVerificationResponse GSTDetails;
    private String GSTINNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button, and the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        GSTDetails = (GSTVerificationResponse) getIntent().getSerializableExtra("basic_details");
        GSTINNumber = getIntent().getStringExtra("gstin");
        // The title is read from the "basic_details" extra right away, so starting this screen
        // without that extra fails here.
        getSupportActionBar().setTitle(GSTDetails.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = findViewById(R.id.viewpager);

        populateUI();
    }

    private void populateUI() {
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("GST INFO", GSTINVerificationDetailsFragment.class,
                        new Bundler().putSerializable("basic_details", GSTDetails)
                                .get())
                .add("FILING STATUS", GSTINFillingDetailsFragment.class,
                        new Bundler().putString("gstin", GSTINNumber)
                                .get())
                .create());

        // There are only two pages, so a limit of 3 keeps both fragments alive and switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // The tabs are bound after the adapter is set, so the tab strip takes its page titles from
        // that adapter.
        viewPagerTab.setViewPager(viewPager);
    }
}
