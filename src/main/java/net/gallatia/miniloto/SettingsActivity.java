/*
 * Settings screen with no layout of its own: onCreate puts a SettingsFragment straight into the
 * window's content root.
 */
package net.gallatia.miniloto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentTransaction;

import app.analysis.SettingsFragment;

/**
 * The settings screen: hosts SettingsFragment, which finishes it once a setting changes.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.doAddOp(android.R.id.content, new SettingsFragment(), null, FragmentTransaction.OP_ADD);
        // commitNow applies the add synchronously, so the fragment is attached before onCreate
        // returns.
        transaction.commitNow();
    }
}
