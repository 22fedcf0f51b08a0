/*
 * Stand-in for Play Core's listener, which cannot be had here.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);

}
