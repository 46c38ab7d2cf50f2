/*
 * Renders a report of client service records, colouring the two cards of each row by request type
 * and whether it was scheduled, cancelled or deleted. Each row shows name, final value and payment
 * status, plus either the budget date or, for scheduled records, the date list. The services field
 * and the scheduled dates are both comma-separated strings split by separarServicos and joined by
 * index, so the i-th date belongs to the i-th service. After binding, the services view is
 * measured with no size limits.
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
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioAtendimentoConsultor;
import com.weldaza.doctorconsultoras.utils.DateFormatter;
import com.weldaza.doctorconsultoras.utils.EnumsFormatter;

import java.util.List;

public class RelatorioAtendimentoAdapter extends RecyclerView.Adapter<RelatorioAtendimentoAdapter.ViewHolder>
{
    private List<RelatorioAtendimentoConsultor> lista;
    /**
     * Used only to look up the card colours from resources.
     */
    private Context context;

    public RelatorioAtendimentoAdapter(List<RelatorioAtendimentoConsultor> lista, Context context)
    {
        this.lista = lista;
        this.context = context;
    }

    @NonNull
    @Override
    public RelatorioAtendimentoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.relatorio_atendimento_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatorioAtendimentoAdapter.ViewHolder holder, int position)
    {
        // Stays empty unless the record has non-empty scheduled dates, which makes the services
        // loop use its one-per-line form.
        String[] dataServicos = new String[]{};

        // Only Pedido and Orcamento set the colours; for any other value the holder keeps the
        // colours of its previous binding, and a null type throws NullPointerException at the
        // switch.
        switch (lista.get(position).getTipoPedido())
        {
            case Pedido:

                // Se a data de agendamento não está nula o pedido foi agendado.
                if (lista.get(position).getDataAgendamento() != null)
                {
                    holder.atendimentoCardView.setCardBackgroundColor(context.getResources().getColor(R.color.agendamento_color));
                    holder.servicosCardView.setCardBackgroundColor(context.getResources().getColor(R.color.agendamentoServicos_color));
                }
                // senão o pedido foi cancelado, pois não é um orçamento(não possui uma data).
                else
                {
                    holder.atendimentoCardView.setCardBackgroundColor(context.getResources().getColor(R.color.cancelado_color));
                    holder.servicosCardView.setCardBackgroundColor(context.getResources().getColor(R.color.canceladoServicos_color));
                }

                break;

            case Orcamento:

                // Se Data Exclusão do orçamento for 0001-01-01, então não foi excluído.
                if (lista.get(position).dataExclusao.equals("0001-01-01T00:00:00"))
                {
                    holder.atendimentoCardView.setCardBackgroundColor(context.getResources().getColor(R.color.orcamento_color));
                    holder.servicosCardView.setCardBackgroundColor(context.getResources().getColor(R.color.orcamentoServicos_color));
                }
                // Senão, o orçamento foi excluído.
                else
                {
                    holder.atendimentoCardView.setCardBackgroundColor(context.getResources().getColor(R.color.cancelado_color));
                    holder.servicosCardView.setCardBackgroundColor(context.getResources().getColor(R.color.canceladoServicos_color));
                }
                break;
        }

        holder.nomeValue.setText(lista.get(position).getNome());
        // Concatenating with "" turns the value into text; a null value shows as "null".
        holder.valorFinalValue.setText(lista.get(position).getValorFinal() + "");

        if (lista.get(position).getDataAgendamento() != null)
        {
            // An empty date string passes neither branch, so field visibility stays as the
            // recycled holder had it and dataServicos stays empty.
            if (lista.get(position).getDataAgendamento().length() > 0)
            {
                // INVISIBLE keeps the fields' space in the layout, so the card's height does not
                // shift between scheduled and unscheduled rows.
                holder.dataOrcamento.setVisibility(View.INVISIBLE);
                holder.dataOrcamentoValue.setVisibility(View.INVISIBLE);
                // "d1,d2" becomes {"d1","d2"}, one date per service by index.
                dataServicos = separarServicos(lista.get(position).getDataAgendamento().length() > 0 ? lista.get(position).getDataAgendamento() : "");
            }
        }
        else
        {
            // A recycled holder may come from a scheduled row, which hid these fields.
            holder.dataOrcamento.setVisibility(View.VISIBLE);
            holder.dataOrcamentoValue.setVisibility(View.VISIBLE);
            // The raw budget date is cleaned by DateFormatter.limparData and then shown as day,
            // month, year.
            holder.dataOrcamentoValue.setText(DateFormatter.toDDMMYYYY(DateFormatter.limparData(lista.get(position).getDataOrcamento())));
        }

        // EnumsFormatter turns the payment status enum into its display text.
        holder.pagamentoStatusValue.setText(EnumsFormatter.pagamentoStatus(lista.get(position).getPagamentoStatus()));

        String[] servicos = separarServicos(lista.get(position).getServicos());
        String strServicos = "";

        // Dates are read with the service's index, so a date list shorter than the service list
        // throws ArrayIndexOutOfBoundsException; "A,B" with "d1,d2" gives "A\nData: d1\n\nB\nData:
        // d2\n\n".
        for (int i = 0; i < servicos.length; i ++)
        {
            if (dataServicos.length > 0)
            {
                strServicos += servicos[i] + "\nData: " + dataServicos[i] + "\n\n";
            }
            else
            {
                // Without dates, entries go one a line: "A,B" becomes "A\nB".
                strServicos += (i > 0 ? "\n" : "") + servicos[i];
            }
        }
        holder.servicosValue.setText(strServicos);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED lets the view report the size its new text needs, unbounded
        // by the parent.
        holder.servicos.measure(widthSpec, heightSpec);
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }


    /**
     * No trimming is done: "A, B" gives {"A"," B"}; an empty string gives {""}, so one empty line
     * is shown rather than none.
     */
    private String[] separarServicos(String lista)
    {
        return lista.split(",");
    }


    /**
     * Label views and value views are both looked up, but onBindViewHolder writes only the value
     * views and the services label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView atendimentoCardView;
        CardView servicosCardView;
        TextView nome;
        TextView valorFinal;
        TextView dataOrcamento;
        TextView pagamentoStatus;
        TextView servicos;

        TextView nomeValue;
        TextView valorFinalValue;
        TextView dataOrcamentoValue;
        TextView pagamentoStatusValue;
        TextView servicosValue;

        boolean isCardServicosOpen = false;

        public ViewHolder(View itemView)
        {
            super(itemView);
            atendimentoCardView = itemView.findViewById(R.id.atendimento_CardView);
            servicosCardView = itemView.findViewById(R.id.atendimento_ServicosCardView);
            nome = itemView.findViewById(R.id.atendimento_Nome);
            valorFinal = itemView.findViewById(R.id.atendimento_ValorFinal);
            dataOrcamento = itemView.findViewById(R.id.atendimento_DataOrcamento);
            pagamentoStatus = itemView.findViewById(R.id.atendimento_PagamentoStatus);
            servicos = itemView.findViewById(R.id.atendimento_Servicos);

            nomeValue = itemView.findViewById(R.id.atendimento_NomeValor);
            valorFinalValue = itemView.findViewById(R.id.atendimento_ValorFinalValor);
            dataOrcamentoValue = itemView.findViewById(R.id.atendimento_DataOrcamentoValor);
            pagamentoStatusValue = itemView.findViewById(R.id.atendimento_PagamentosStatusValor);
            servicosValue = itemView.findViewById(R.id.atendimento_ServicosValor);

        }
    }
}
