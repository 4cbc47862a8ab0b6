package com.dalbevo.calculator.activities;

/**
 * MainActivity's controller; everything it offers comes from BaseActivityC.
 */
public class MainActivityC extends BaseActivityC {
}
