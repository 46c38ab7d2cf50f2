/*
 * Shows a client's phone numbers one per row, each partly hidden by
 * OperacoesString.ocultarInformacoes with the EXIBIR_MAX_TELEFONE limit. A null list counts as
 * empty, so no rows are bound.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Telefone;
import com.weldaza.doctorconsultoras.utils.OperacoesString;

import java.util.List;

public class ResumoOrcamentoClienteTelefoneAdapter extends RecyclerView.Adapter<ResumoOrcamentoClienteTelefoneAdapter.ViewHolder> {

    private List<Telefone> listaTelefones;
    private Context context;

    public ResumoOrcamentoClienteTelefoneAdapter(List<Telefone> listaTelefones, Context context)
    {
        // Kept by reference; may be null, which both getItemCount and onBindViewHolder allow.
        this.listaTelefones = listaTelefones;
        this.context = context;
    }

    @NonNull
    @Override
    public ResumoOrcamentoClienteTelefoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cliente_telefones_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // With a null list getItemCount is 0, so a bind with a null list is only reachable if the
        // list is set to null after rows were shown.
        if (listaTelefones != null) {
            // Masks each number by passing EXIBIR_MAX_TELEFONE to ocultarInformacoes as a double.
            holder.telefone.setText(OperacoesString.ocultarInformacoes(listaTelefones.get(i).getNumero(), OperacoesString.EXIBIR_MAX_TELEFONE.doubleValue()));
        }
    }

    @Override
    public int getItemCount() {
        return listaTelefones == null ? 0 : listaTelefones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView telefone;

        public ViewHolder(View itemView)
        {
            super(itemView);
            telefone = itemView.findViewById(R.id.cliente_telefone_list_content);
        }
    }
}
