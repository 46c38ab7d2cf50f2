package com.weldaza.doctorconsultoras.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.ClienteExistenteAdapter;
import com.weldaza.doctorconsultoras.domain.ClienteExistente;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clients found by the identification search. The host activity receives the taps, so
 * it must implement ClienteExistenteAdapter.IDados_Cliente_Existente.
 */
public class ClienteExistenteFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private List<ClienteExistente> lista = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cliente_existente, container, false);
        mRecyclerView = v.findViewById(R.id.rv_cliente_existente);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        exibirLista();
        return v;
    }

    /**
     * The list is kept, so a call made before the view exists is shown once it is created.
     */
    public void atualizar(List<ClienteExistente> list) {
        lista = list;
        if (mRecyclerView != null) {
            exibirLista();
        }
    }

    private void exibirLista() {
        mRecyclerView.setAdapter(new ClienteExistenteAdapter(getActivity(), lista, (ClienteExistenteAdapter.IDados_Cliente_Existente) getActivity()));
    }
}
