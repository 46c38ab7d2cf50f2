/*
 * Shows a list of OrdemServico records as cards with protocol, creation date, final value and a
 * 1-based sequence number. Binding a row also builds an Intent for ResumoOrcamentoActivity that
 * carries the record as Gson JSON, and stores it in dadosOS at that row's position. Tapping a card
 * reads the shown number back, subtracts one and starts the stored Intent, so a row must have been
 * bound before its tap can find an Intent. addListItem appends to the list it was given and grows
 * dadosOS so the new position has a slot.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.fragments.PreOrcamentoOrdemServicoFragment;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;
import com.weldaza.doctorconsultoras.utils.DateFormatter;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class PreOrcamentoOrdemServicoAdapter extends RecyclerView.Adapter<PreOrcamentoOrdemServicoAdapter.MyViewHolder>
 {

     /**
      * Kept by reference from the caller; its size is the item count and every array here is
      * indexed by its positions.
      */
     private List<OrdemServico> listaPreOrcamentoOrdemServico;
     private LayoutInflater layoutInflater;
     private RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack;
     /**
      * One Intent per position, filled in onBindViewHolder; a slot stays null until its row has
      * been bound at least once.
      */
     private Intent dadosOS[];
     private Bundle dadosOrdemServico[];
     /**
      * The most recently inflated item view; onBindViewHolder takes the Context for each new
      * Intent from it.
      */
     private View v;
     /**
      * Minimum card width in pixels, applied to every card on bind.
      */
     private int largura;
     private DateFormatter formataData;
     private PreOrcamentoOrdemServicoFragment listener;
     public interface IDadosOrdemServico {
         void dadosOrdemServico(Intent dados);
     }

    /**
     * The list must be non-null, since size() is called on it here to size the arrays.
     */
    public PreOrcamentoOrdemServicoAdapter(Context context, List<OrdemServico> listaPreOrcamentoOrdemServico, int largura) {
        this.listaPreOrcamentoOrdemServico = listaPreOrcamentoOrdemServico;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both arrays are sized from the list length at construction, and are indexed by adapter
        // position; addListItem grows dadosOS.
        dadosOrdemServico = new Bundle[this.listaPreOrcamentoOrdemServico.size()];
        dadosOS = new Intent[this.listaPreOrcamentoOrdemServico.size()];
        listener = new PreOrcamentoOrdemServicoFragment();
        formataData = new DateFormatter();
        this.largura = largura;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; the view
        // is also kept in v for building Intents.
        v = layoutInflater.inflate(R.layout.item_pre_orcamento_ordem_servico, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.layoutOS.setMinimumWidth(this.largura);
        holder.tvProtocolo.setText(listaPreOrcamentoOrdemServico.get(position).getProtocolo());
        // dataCriacao goes through toString, then DateFormatter.limparData, then toDDMMYYYY; a
        // null dataCriacao throws NullPointerException here.
        holder.tvDataCriacao.setText(DateFormatter.toDDMMYYYY(DateFormatter.limparData(listaPreOrcamentoOrdemServico.get(position).dataCriacao.toString())));
        holder.tvValorFinal.setText(listaPreOrcamentoOrdemServico.get(position).getValorFinal().toString());
        // Position 0 shows "1"; the click handler parses this text to find the Intent again.
        holder.tvOSNumero.setText(String.valueOf(position + 1));



        // The Intent is rebuilt on every bind, so after the list changes it carries whatever
        // record now sits at that position.
        dadosOS[position] = new Intent(v.getContext(), ResumoOrcamentoActivity.class);
        // The whole record is serialized to a JSON string by Gson and travels as a String extra
        // under the key ORDEM_SERVICO.
        dadosOS[position].putExtra("ORDEM_SERVICO", new Gson().toJson(listaPreOrcamentoOrdemServico.get(position)));
    }


    @Override
    public int getItemCount() {
        return listaPreOrcamentoOrdemServico.size();
    }

    //Adiciona novo item
    public void addListItem(OrdemServico ordemServico, int posicao){
        // The record always goes to the end of the list; posicao is only used to notify the
        // RecyclerView.
        listaPreOrcamentoOrdemServico.add(ordemServico);
        // Arrays.copyOf pads new slots with null: with 3 Intents and a list grown to 4, index 3 is
        // null until that row is bound.
        dadosOS = Arrays.copyOf(dadosOS, listaPreOrcamentoOrdemServico.size());
        notifyItemInserted(posicao);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvProtocolo;
        public TextView tvDataCriacao;
        public TextView tvValorFinal;
        public TextView tvOSNumero;
        public CardView layoutOS;

        public MyViewHolder(View view) {
            super(view);
            tvProtocolo = view.findViewById(R.id.tv_protocolo_pre_orcamento_ordem_servico);
            tvDataCriacao = view.findViewById(R.id.tv_data_criacao_pre_orcamento_ordem_servico);
            tvValorFinal = view.findViewById(R.id.tv_valor_final_pre_orcamento_ordem_servico);
            tvOSNumero = view.findViewById(R.id.tv_posicao_pre_orcamento_ordem_servico);
            layoutOS = view.findViewById(R.id.item_pre_orcamento_ordem_servico_cardview);
            // O número exibido (1-based) identifica o Intent preparado em onBindViewHolder
            view.setOnClickListener( v -> {
                // Text "3" gives posicao 3 and starts dadosOS[2]; the text must stay a plain
                // integer or parseInt throws NumberFormatException.
                int posicao = Integer.parseInt(tvOSNumero.getText().toString());
                v.getContext().startActivity(dadosOS[posicao -1]);
            });
        }

         /**
          * Forwards the tap to the registered listener with the holder's position, and does
          * nothing when no listener has been set.
          */
         @Override
         public void onClick(View v) {
                if(recyclerViewOnClickListenerHack != null){
                    recyclerViewOnClickListenerHack.onClickListener(v, getPosition());
                }
         }

     }

     ////////////SETTERS
     public void setRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack){
            // Replaces any listener set before; null disables forwarding in onClick.
            this.recyclerViewOnClickListenerHack = recyclerViewOnClickListenerHack;
     }


 }
