/*
 * Lists the host activity's service orders that have no dataExclusao in a vertical list. The first
 * load and atualizar both filter through cleanListaOS; atualizar either swaps in a new adapter
 * with this fragment as its click listener, or clears the list and shows the empty-state text.
 * Tapping any row opens ResumoOrcamentoActivity without passing which order was tapped. The host
 * must be a PreOrcamentoActivity, since onCreateView casts getActivity() to it.
 */
package com.weldaza.doctorconsultoras.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.PreOrcamentoOrdemServicoAdapter;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;

import java.util.ArrayList;
import java.util.List;

public class PreOrcamentoOrdemServicoFragment extends Fragment implements RecyclerViewOnClickListenerHack, PreOrcamentoOrdemServicoAdapter.IDadosOrdemServico {

    private RecyclerView mRecyclerView;
    private List<OrdemServico> lista;
    /**
     * Replaced in atualizar; each replacement needs the click listener registered again.
     */
    private PreOrcamentoOrdemServicoAdapter adapter;
    private TextView semOrdemServicoText;

    private PreOrcamentoOrdemServicoFragment listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pre_orcamento_ordem_servico, container, false);
        mRecyclerView = v.findViewById(R.id.rv_lista_pre_orcamento_ordem_servico_fragment);
        semOrdemServicoText = v.findViewById(R.id.semOrdemServicoText);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // Fails with ClassCastException if the host is another activity.
        PreOrcamentoActivity mainActivity = (PreOrcamentoActivity) getActivity();

        lista  = mainActivity.getListaPreOrcamentoOrdemServico();
        // The initial list is shown through the dataExclusao filter. The adapter receives the
        // display width in pixels.
        adapter = new PreOrcamentoOrdemServicoAdapter(getActivity(), cleanListaOS(this.lista), screenSize()[0]);
        // Row taps come back to onClickListener below.
        adapter.setRecyclerViewOnClickListenerHack(this);

        mRecyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * Only the orders without dataExclusao are shown. If nothing remains, no row is listed and the
     * text is shown.
     */
    public void atualizar(List<OrdemServico> list) {
        List<OrdemServico> ativas = cleanListaOS(list);
        // Zero remaining orders, even if the input held deleted ones, leads to the empty-state
        // branch.
        if (ativas.size() > 0) {
            // INVISIBLE keeps the text's layout space while hiding it.
            semOrdemServicoText.setVisibility(View.INVISIBLE);
            adapter = new PreOrcamentoOrdemServicoAdapter(getActivity(), ativas, screenSize()[0]);
            adapter.setRecyclerViewOnClickListenerHack(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            // Setting a null adapter removes every row from the screen.
            mRecyclerView.setAdapter(null);
            semOrdemServicoText.setText(R.string.sem_ordem_servico_text);
            semOrdemServicoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the default display's {width, height} in pixels, such as {720, 1280}; callers use only
     * the width. getActivity() must be non-null, so it only works while attached.
     */
    public int[] screenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return new int[]{width, height};
    }

    /**
     * Copies the orders with a null dataExclusao into a new list, keeping their order; for
     * example, orders A, B (deleted), C give A, C. The input list is not changed.
     */
    public List<OrdemServico> cleanListaOS(List<OrdemServico> list) {
        List<OrdemServico> newList = new ArrayList<>();
        for (OrdemServico item : list) {
            // adiciona na nova lista somente as ordens de serviço que
            // não possuem data de Exclusão
            if (item.dataExclusao == null) {
                newList.add(item);
            }
        }
        return newList;
    }

    @Override
    public void dadosOrdemServico(final Intent intent) {
    }

    @Override
    public void onClickListener(View view, int position) {
        // Neither the position nor the view is used, so every row opens the same screen with no
        // extras.
        Intent i = new Intent(getActivity(), ResumoOrcamentoActivity.class);
        startActivity(i);
    }


}
