/*
 * Links the calculator fragment to the main activity's controller and, through it, the application
 * controller, so GST rates can be requested from the preferences helper. attach must run before
 * fetchGSTRates.
 */
package com.dalbevo.calculator.fragments;

import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.activities.MainActivityC;
import com.dalbevo.calculator.application.BaseApplicationC;
import com.dalbevo.calculator.base.ComponentController;

import java.util.Objects;

public class GeneralCalculatorFragmentC extends ComponentController{

	private GeneralCalculatorFragment fragment;
	private MainActivityC activityController;
	private BaseApplicationC applicationController;

	public void attach(GeneralCalculatorFragment fragment) {
		this.fragment = fragment;
		// Fails with a clear message if the fragment has no activity yet, and the cast below also
		// requires a MainActivity host.
		Objects.requireNonNull(fragment.getActivity(), "Activity cannot be null");
		activityController = ((MainActivity) fragment.getActivity()).C;
		applicationController = activityController.getApplicationC();
		super.attach(fragment);
	}

	public void fetchGSTRates() {
		applicationController.getPreferencesHelper().fetchGSTRates();
	}

}
