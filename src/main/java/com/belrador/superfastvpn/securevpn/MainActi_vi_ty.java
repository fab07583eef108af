/*
 * Activity that only inflates the activity_mai_n layout after the superclass's onCreate.
 */
package com.belrador.superfastvpn.securevpn;

import android.os.Bundle;

import d.h_2;

public class MainActi_vi_ty extends h_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mai_n);
    }
}
