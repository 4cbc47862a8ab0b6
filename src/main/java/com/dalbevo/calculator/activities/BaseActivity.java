/*
 * An abstract AppCompatActivity base that subclasses extend; it adds no members.
 */
package com.dalbevo.calculator.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity  {
}
