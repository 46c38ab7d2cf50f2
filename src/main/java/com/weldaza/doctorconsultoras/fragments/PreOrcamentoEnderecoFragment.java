/*
 * Lists the host activity's addresses that have no dataExclusao, and lets the user pick one to
 * start an order. Tapping a row stores that address and clears the attendant in the
 * OrdemServicoService singleton, then opens service selection with the address's codigoIbge, or
 * shows a toast when that code is empty. The floating button opens the address form with the
 * client id read from the activity's launch extras. Both the first load and atualizar filter
 * through cleanListaEndereco, and each new adapter gets this fragment as its click listener. The
 * host must be a PreOrcamentoActivity, because onCreateView casts getActivity() to it.
 */
package com.weldaza.doctorconsultoras.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.MVP.views.PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.PreOrcamentoEnderecoAdapter;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.TamanhoTela;

import java.util.ArrayList;
import java.util.List;

public class PreOrcamentoEnderecoFragment extends Fragment implements RecyclerViewOnClickListenerHack {

    private RecyclerView mRecyclerView;
    /**
     * Unfiltered list taken from the activity; the adapter holds only the filtered copy.
     */
    private List<Endereco> lista;
    /**
     * Replaced by atualizar, so onClickListener always resolves positions against the adapter
     * currently shown.
     */
    private PreOrcamentoEnderecoAdapter adapter;
    private TextView semEnderecoText;
    private FloatingActionButton criarEndereco;
    private TamanhoTela tamanhoTela;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pre_orcamento_endereco, container, false);
        mRecyclerView = v.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        //semEndereçoText
        semEnderecoText = v.findViewById(R.id.semEnderecoText);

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

        /**Criar Endereço Floating Action Button**/
        criarEndereco = v.findViewById(R.id.pre_orcamento_CriarEndereco);

        criarEndereco.setOnClickListener(view -> {

            novoEndereco();

        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // A host of any other type fails here with ClassCastException.
        PreOrcamentoActivity mainActivity = (PreOrcamentoActivity) getActivity();
        lista = mainActivity.getListaPreOrcamentoEndereco();
        // The initial list goes through the same dataExclusao filter that atualizar applies. The
        // display width in pixels is handed to the adapter.
        adapter = new PreOrcamentoEnderecoAdapter(getActivity(), cleanListaEndereco(lista), screenSize()[0], (PreOrcamentoActivity) getActivity() );
        // The adapter reports row taps back to onClickListener in this fragment.
        adapter.setRecyclerViewOnClickListenerHack(this);
        mRecyclerView.setAdapter(adapter);

        tamanhoTela = new TamanhoTela();
        return v;
    }

    /**
     * Returns {width, height} of the default display in pixels, for example {1080, 1920}; only
     * index 0 is used here. It needs the fragment to be attached, since getActivity() is
     * dereferenced.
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
     * Only the addresses without dataExclusao are shown. When nothing is left, nothing is listed
     * and the message is shown.
     */
    public void atualizar(List<Endereco> list) {
        List<Endereco> ativos = cleanListaEndereco(list);
        // An empty filtered list takes the else branch, even when the input list has deleted
        // addresses in it.
        if (ativos.size() > 0) {
            // INVISIBLE hides the message but keeps its layout space.
            semEnderecoText.setVisibility(View.INVISIBLE);
            // A new adapter is built rather than updating the old one, so the click listener must
            // be set again on the next line.
            adapter = new PreOrcamentoEnderecoAdapter(getActivity(), ativos, screenSize()[0], (PreOrcamentoActivity) getActivity());
            adapter.setRecyclerViewOnClickListenerHack(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            // A null adapter empties the list on screen.
            mRecyclerView.setAdapter(null);
            semEnderecoText.setText(R.string.sem_endereco_cadastrado_text);
            semEnderecoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new list in the input order and leaves the input untouched; for example, three
     * addresses where one has dataExclusao set give a list of the other two. A null list throws in
     * the loop.
     */
    public List<Endereco> cleanListaEndereco(List<Endereco> list) {
        List<Endereco> newList = new ArrayList<>();
        for (Endereco item : list) {
            // adiciona na nova lista somente os endereços que
            // não possuem data de Exclusão
            if (item.dataExclusao == null) {
                newList.add(item);
            }
        }
        return newList;
    }

    public void novoEndereco(){
        // getInt gives 0 when CLIENTE_EXISTENTE_ID is absent; if the launch intent had no extras
        // at all, extras is null and this call throws.
        Bundle extras = getActivity().getIntent().getExtras();
        int clienteExistenteId  = extras.getInt("CLIENTE_EXISTENTE_ID");
        Intent intent = new Intent(getContext(), CadastroEnderecoActivity.class);
        intent.putExtra("ENDERECO_CLIENTE_ID", clienteExistenteId);
        startActivity(intent);
    }

    @Override
    public void onClickListener(View view, int position) {

        // The position indexes the adapter's filtered list, not lista.
        Endereco endereco = (Endereco) adapter.getItem(position);
        String codigoIbge = endereco.getCodigoIbge();

        // The address is stored before the attendant is reset to null, and both happen before the
        // next screen opens.
        OrdemServicoService.getInstance().criarOsEndereco(endereco);
        OrdemServicoService.getInstance().criarOsAtendente(null);

        iniciarSelecaoServicosActivity(codigoIbge);

    }

    private void iniciarSelecaoServicosActivity(String codigoIbge){

        // An empty code blocks navigation and only shows the message.
        if(!codigoIbge.isEmpty()){
            Intent intent = new Intent(getContext(), SelecaoServicosActivity.class);
            intent.putExtra("CODIGO_IBGE", codigoIbge);
            startActivity(intent);
        }else {
            IntentUtils.exibirToaster(getContext(), "Endereço inválido! Por Favor, altere o endereço antes de continuar");
        }

    }

}
