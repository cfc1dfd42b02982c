/*
 * Three kinds of drawer row, whose ordinals DrawerAdapter uses as view-type ids.
 */
package com.vallenix.android.ui;

public enum DrawerItemType {

    MAIN, SECONDARY, DIVIDER

}
