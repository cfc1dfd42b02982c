package com.vallenix.android.controller;

import com.vallenix.android.common.TimeOffInjected;

/**
 * Base controller class from which all controllers will inherit..
 */
public abstract class Controller extends TimeOffInjected {
}
