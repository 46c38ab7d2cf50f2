/*
 * Inflates the header layout and puts the "texto" argument into its text view each time the view
 * is created.
 */
package com.weldaza.doctorconsultoras.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;

/**
 * Section header; shows the "texto" argument.
 */
public class HeaderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_header, container, false);
        TextView texto = v.findViewById(R.id.tv_header_texto);
        // Arguments must be set before the view is created; a bundle without "texto" gives null,
        // which the TextView shows as empty.
        texto.setText(getArguments().getString("texto"));
        return v;
    }
}
