/*
 * Provides a static inject entry point that takes a class; its body is empty.
 */
package com.dalbevo.calculator.di;

public class Dinjection {

	public static void inject(Class cls) {
	}

}
