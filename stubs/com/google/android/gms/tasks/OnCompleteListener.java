// Stand-in for Google Play services Tasks (OnCompleteListener): called once a task is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
