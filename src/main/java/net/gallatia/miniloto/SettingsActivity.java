package net.gallatia.miniloto;

import android.os.Bundle;

import d.b.c.j_2;

import app.analysis.SettingsFragment;

/**
 * The settings screen: hosts SettingsFragment, which finishes it once a setting changes.
 */
public class SettingsActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.m.b.a transaction = new d.m.b.a(n());
        transaction.e(android.R.id.content, new SettingsFragment(), null, 1);
        transaction.j();
    }
}
