/*
 * Shows service item types in a grid and opens a detail screen for the tapped one. The grid starts
 * with an adapter built on a null list; atualizar records the unit id and installs an adapter over
 * the given list. A tap serializes the chosen ItemTipo to JSON with Gson and starts
 * ItemTipoActivity with it and the stored unit id.
 */
package com.weldaza.doctorconsultoras.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.weldaza.doctorconsultoras.MVP.views.ItemTipoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.SelecaoServicosOrcamentoAdapter;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.google.gson.Gson;

import java.util.List;

public class SelecaoServicoFragment extends Fragment {

    private GridView gridview;
    private SelecaoServicosOrcamentoAdapter adapter;
    private Integer[] icones;

    /**
     * Remains null until atualizar runs, so taps before that send a null unit id.
     */
    private Integer unidadeId = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_selecao_servico, container, false);
        gridview = view.findViewById(R.id.gridview_fragment_selecao_servico);
        adapter = new SelecaoServicosOrcamentoAdapter(getActivity(), null);
        gridview.setAdapter(adapter);

        // The lambda reads the adapter field when the tap happens, so after atualizar it picks the
        // item from the new adapter.
        gridview.setOnItemClickListener((parent, v, position, id) -> itemServicodetalhes(v, adapter.getItem(position)));

        return view;
    }

    public void atualizar(List<ItemTipo> list, Integer unidadeId) {

        // Stored first so that later taps send this unit with the item.
        this.unidadeId = unidadeId;

        adapter = new SelecaoServicosOrcamentoAdapter(getActivity(), list);
        gridview.setAdapter(adapter);


    }

    public void itemServicodetalhes(View view, ItemTipo itemTipo) {

        Intent i = new Intent(getContext(), ItemTipoActivity.class);
        Gson gson = new Gson();
        // The item travels as a JSON string, so the receiving screen must parse it back into an
        // ItemTipo.
        String itemTipoJson = gson.toJson(itemTipo);
        i.putExtra("itemTipo", itemTipoJson);
        // An Integer argument selects the Serializable overload of putExtra, so a null id is
        // stored without unboxing.
        i.putExtra("UNIDADE_ID", unidadeId);

        startActivity(i);
    }

}
