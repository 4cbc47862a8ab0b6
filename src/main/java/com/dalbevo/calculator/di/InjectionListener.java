/*
 * Declares one no-argument callback, injectNow, for implementers to run when it is called.
 */
package com.dalbevo.calculator.di;

public interface InjectionListener {

	void injectNow();

}
