/*
 * Feeds a RecyclerView with the items of a quote summary, one row per item showing quantity,
 * description and total value. Rows whose item has an exclusion date stay in the list but collapse
 * to GONE, so adapter positions still match the backing list. Each ViewHolder remembers the id of
 * the item it last showed, and its delete icon passes that id to the listener, which decides how
 * to confirm removal. A null list is reported to the listener at construction and yields zero
 * rows.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;

import java.util.List;

public class ResumoOrcamentoItensServicoAdapter extends RecyclerView.Adapter<ResumoOrcamentoItensServicoAdapter.ViewHolder> {

    /**
     * Held by reference from the caller; may be null, in which case getItemCount reports zero and
     * onBindViewHolder is never reached.
     */
    private List<OrdemServicoItem> itensServico;
    private Context context;

    private IResumo_Orcamento_Listener listener;

    public interface IResumo_Orcamento_Listener{
        void onListagemItensVazia();

        void mostrarDialogExclusao(View v, int itemId);
    }

    public ResumoOrcamentoItensServicoAdapter(List<OrdemServicoItem> itensServico, Context context, IResumo_Orcamento_Listener listener) {
        this.itensServico = itensServico;
        this.context = context;
        this.listener = listener;

        // Only null counts as empty here: an empty non-null list does not trigger the callback.
        // When the list is null, the listener must be non-null or this call throws.
        if (itensServico == null){
            listener.onListagemItensVazia();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resumo_orcamento_itens_servico_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A non-null dataExclusao marks the item as deleted; its row keeps its position but takes
        // no space.
        if (itensServico.get(position).dataExclusao == null) {
            // recycled holders may have been hidden by a deleted item
            viewHolder.layout.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the quantity into its text form, so 3 is
            // shown as "3".
            viewHolder.quantidade.setText(itensServico.get(position).getQuantidade() + "");
            viewHolder.item.setText(itensServico.get(position).getDescricao() != null ? itensServico.get(position).getDescricao() : "Sem Descrição");
            viewHolder.valor.setText(itensServico.get(position).getValorTotal() + "");
            // itemId is set only for visible rows, so a hidden row keeps the id of whatever item
            // it showed before.
            viewHolder.itemId = itensServico.get(position).id;
        } else {
            viewHolder.layout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return itensServico != null ? itensServico.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView quantidadeLabel;
        public TextView itemLabel;
        public TextView valorLabel;
        public TextView quantidade;
        public TextView item;
        public TextView valor;
        public ImageView excluirItem;
        /**
         * Read by the delete click handler when the click happens, not when the holder is created.
         */
        int itemId;
        LinearLayout layout;

        public ViewHolder(View v) {
            super(v);

            layout          = v.findViewById(R.id.resumoItensServicoListLayout);
            quantidadeLabel = v.findViewById(R.id.resumoItensServicoDetailsQtdeLabel);
            itemLabel       = v.findViewById(R.id.resumoItensServicoDetailsItemLabel);
            valorLabel      = v.findViewById(R.id.resumoItensServicoDetailsValorLabel);

            quantidade      = v.findViewById(R.id.resumoItensServicoDetailsQtde);
            item            = v.findViewById(R.id.resumoItensServicoDetailsItem);
            valor           = v.findViewById(R.id.resumoItensServicoDetailsValor);

            excluirItem     = v.findViewById(R.id.resumoItensServicoDetailsExcluir);
            // The lambda reads itemId at click time, so after rebinding it reports the currently
            // bound item rather than the first one.
            excluirItem.setOnClickListener(v1 -> listener.mostrarDialogExclusao(v1, itemId));
        }
    }
}
