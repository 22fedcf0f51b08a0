/*
 * Stand-in for the licence checker's display modes, which cannot be had here.
 */
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    DIALOG,
    ACTIVITY
}
