/*
 * Lists schedule summaries, each row showing its services, date and time slot behind fixed
 * Portuguese labels. A null list given to the constructor is replaced by an empty ArrayList, so
 * item count and appends work either way. addListItem appends to the backing list and tells the
 * RecyclerView where the new row went.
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
import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;
import com.weldaza.doctorconsultoras.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumoAgendamentoListaAdapter extends RecyclerView.Adapter<ResumoAgendamentoListaAdapter.MyViewHolder> {

    /**
     * Kept by reference from the caller unless null was passed.
     */
    private List<AgendamentoResumo> agendamentoResumoLista;
    private LayoutInflater layoutInflater;
    private RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack;

    public ResumoAgendamentoListaAdapter(Context context,
                                         List<AgendamentoResumo> agendamentoResumoLista) {
        this.agendamentoResumoLista = agendamentoResumoLista;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With an empty list getItemCount returns 0 and addListItem can append; in that case the
        // caller holds no reference to the list in use.
        if (this.agendamentoResumoLista == null){
            this.agendamentoResumoLista = new ArrayList<AgendamentoResumo>();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_resumo_agendamento, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Services text is shown as stored, after the "Serviços: " label.
        holder.tvServicos.setText("Serviços: " + agendamentoResumoLista.get(position).getServicos());
        // The stored date string is converted by DataUtils.stringCSharpToDateString with its flag
        // set to false.
        holder.tvData.setText("Data: " + DataUtils.stringCSharpToDateString(agendamentoResumoLista.get(position).getData(), false));
        // DataUtils.obterFaixa turns the stored horario into the time-slot text shown.
        holder.tvHorario.setText("Horário: " + DataUtils.obterFaixa(agendamentoResumoLista.get(position).getHorario()));
    }


    @Override
    public int getItemCount() {
        return agendamentoResumoLista.size();
    }

    /**
     * Returns the record as Object, so callers must cast it; an out-of-range position throws from
     * List.get.
     */
    public Object getItem(int position) {
        return agendamentoResumoLista.get(position);
    }

    //Adiciona novo item
    public void addListItem(AgendamentoResumo agendamentoResumo, int posicao){
        // The record always goes to the end of the list; posicao is only passed to
        // notifyItemInserted.
        agendamentoResumoLista.add(agendamentoResumo);
        notifyItemInserted(posicao);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvServicos;
        public TextView tvData;
        public TextView tvHorario;

        public MyViewHolder(View view){
            super(view);
            tvServicos = view.findViewById(R.id.tv_resumo_agendamento_servicos);
            tvData = view.findViewById(R.id.tv_resumo_agendamento_data);
            tvHorario = view.findViewById(R.id.tv_resumo_agendamento_horario);
        }

        /**
         * Empty: taps on a row do nothing here.
         */
        @Override
        public void onClick(View v) {
        }
    }

    ////////////SETTERS
    public void setRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack){
        // Replaces any listener set before.
        this.recyclerViewOnClickListenerHack = recyclerViewOnClickListenerHack;
    }
}
