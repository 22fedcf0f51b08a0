/*
 * Stand-in for Play's review token, which cannot be had here.
 */
package com.google.android.play.core.review;

public class ReviewInfo {

}
