/*
 * Renders a commission report as one card per consultant record, showing name, final value,
 * commission, schedule date and payment status text. The card colour depends only on whether the
 * payment status is Pago. Binding maps each field straight onto its value view with no state kept
 * between rows apart from the list and the Context.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioComissaoConsultor;
import com.weldaza.doctorconsultoras.domain.enums.PagamentoStatus;
import com.weldaza.doctorconsultoras.utils.EnumsFormatter;

import java.util.List;

public class RelatorioComissaoAdapter  extends RecyclerView.Adapter<RelatorioComissaoAdapter.ViewHolder>{

    private List<RelatorioComissaoConsultor> lista;
    /**
     * Used only to look up the two card colours.
     */
    private Context context;

    /**
     * The list is kept by reference, so changes the caller makes appear only after a notify call
     * on this adapter.
     */
    public RelatorioComissaoAdapter(List<RelatorioComissaoConsultor> lista, Context context)
    {
        this.lista = lista;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.relatorio_comissao_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Enum identity check: Pago picks agendamento_pago, and every other status, including
        // null, picks agendamento_pendente.
        holder.itemCardView.setCardBackgroundColor(lista.get(position).getPagamentoStatus() == PagamentoStatus.Pago ? context.getResources().getColor(R.color.agendamento_pago) : context.getResources().getColor(R.color.agendamento_pendente));

        holder.nomeValue.setText(lista.get(position).getNome());
        // Concatenation with "" turns the numbers into text; a null value shows as "null".
        holder.valorFinalValue.setText(lista.get(position).getValorFinal() + "");
        holder.comissaoValue.setText(lista.get(position).getComissao() + "");
        // The schedule date string is shown exactly as received, with no DateFormatter step.
        holder.dataAgendamentoValue.setText(lista.get(position).getDataAgendamento());
        holder.pagamentoStatusValue.setText(EnumsFormatter.pagamentoStatus(lista.get(position).getPagamentoStatus()));

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    /**
     * Splits on commas with no trimming; trailing empty entries are dropped by String.split.
     */
    private String[] separarServicos(String lista)
    {
        return lista.split(",");
    }


    /**
     * Only the value views are written on bind; the label views keep their layout text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView itemCardView;
        TextView nome;
        TextView valorFinal;
        TextView comissao;
        TextView dataAgendamento;
        TextView pagamentoStatus;

        TextView nomeValue;
        TextView valorFinalValue;
        TextView comissaoValue;
        TextView dataAgendamentoValue;
        TextView pagamentoStatusValue;

        public ViewHolder(View itemView)
        {
            super(itemView);

            itemCardView = itemView.findViewById(R.id.comissao_CardView);
            nome = itemView.findViewById(R.id.comissao_Nome);
            valorFinal = itemView.findViewById(R.id.comissao_ValorFinal);
            comissao = itemView.findViewById(R.id.comissao_Comissao);
            dataAgendamento = itemView.findViewById(R.id.comissao_DataAgendamento);
            pagamentoStatus = itemView.findViewById(R.id.comissao_PagamentoStatus);

            nomeValue = itemView.findViewById(R.id.comissao_NomeValue);
            valorFinalValue = itemView.findViewById(R.id.comissao_ValorFinalValue);
            comissaoValue = itemView.findViewById(R.id.comissao_ComissaoValue);
            dataAgendamentoValue = itemView.findViewById(R.id.comissao_DataAgendamentoValue);
            pagamentoStatusValue = itemView.findViewById(R.id.comissao_PagamentoStatusValue);
        }
    }
}
