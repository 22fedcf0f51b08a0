/*
 * Stand-in for the licence checker's installer ids, which cannot be had here.
 */
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY,
    AMAZON_APP_STORE,
    GALAXY_APPS
}
