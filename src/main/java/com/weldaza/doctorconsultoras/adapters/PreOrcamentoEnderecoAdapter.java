/*
 * RecyclerView adapter that shows a client's addresses as cards. Each card shows the CEP, the
 * description or "Sem descrição", and whether the address is preferred, and is stretched to at
 * least the given screen width. Binding builds a Bundle of every address field into dadosEdicao at
 * that position. The edit icon opens CadastroEnderecoActivity with that bundle, a long press opens
 * a menu that calls excluirEndereco with the address id, and a plain click goes to the optional
 * hack listener. dadosEdicao is indexed by position, so addListItem resizes it together with the
 * list.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;

import java.util.Arrays;
import java.util.List;

public class PreOrcamentoEnderecoAdapter extends RecyclerView.Adapter<PreOrcamentoEnderecoAdapter.MyViewHolder> {
    private List<Endereco> enderecos;
    private LayoutInflater layoutInflater;
    private RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack;
    private IPre_Orcamento_Listener listener;
    /**
     * Minimum card width, applied to every card when it is bound.
     */
    private int larguraTela;
    /**
     * Indexed by adapter position; a slot stays null until that position has been bound at least
     * once.
     */
    Bundle[] dadosEdicao;

    public PreOrcamentoEnderecoAdapter(Context context, List<Endereco> enderecos, int larguraTela, IPre_Orcamento_Listener listener) {
        this.enderecos = enderecos;
        // One slot per address present at construction; addListItem grows this array.
        dadosEdicao = new Bundle[this.enderecos.size()];
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.larguraTela = larguraTela;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_pre_orcamento_endereco,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Remembered so the long-press and edit handlers read the address and bundle for this row.
        holder._position = position;
        holder.tvTitulo.setText(enderecos.get(position).getCep());
        // A null or empty description is shown as "Sem descrição".
        holder.tvDescricao.setText(enderecos.get(position).getDescricao() != null && enderecos.get(position).getDescricao().length() != 0 ? enderecos.get(position).getDescricao() : "Sem descrição");
        holder.tvPreferencial.setText(enderecos.get(position).isPrincipal() ? "Sim" : "Não");
        holder.tvPreferencialLabel.setText("Preferêncial");

        holder.layoutItem.setMinimumWidth(this.larguraTela);

        // Rebuilt on every bind, so the bundle always matches the element now at this index.
        // ENDERECO_EDICAO is always set to true next to the copied fields.
        dadosEdicao[position] = new Bundle();
        dadosEdicao[position].putBoolean("ENDERECO_EDICAO", true);
        dadosEdicao[position].putInt("ENDERECO_EDICAO_ID", enderecos.get(position).id);
        dadosEdicao[position].putInt("ENDERECO_EDICAO_CLIENTE_ID", enderecos.get(position).getClienteId());
        dadosEdicao[position].putBoolean("ENDERECO_EDICAO_PREFERENCIAL", enderecos.get(position).isPrincipal());
        dadosEdicao[position].putString("ENDERECO_EDICAO_DESCRICAO", enderecos.get(position).getDescricao());
        dadosEdicao[position].putString("ENDERECO_EDICAO_CEP", enderecos.get(position).getCep());
        dadosEdicao[position].putString("ENDERECO_EDICAO_LOGRADOURO", enderecos.get(position).getLogradouro());
        dadosEdicao[position].putString("ENDERECO_EDICAO_NUMERO", enderecos.get(position).getNumero());
        dadosEdicao[position].putString("ENDERECO_EDICAO_COMPLEMENTO", enderecos.get(position).getComplemento());
        dadosEdicao[position].putString("ENDERECO_EDICAO_REFERENCIA", enderecos.get(position).getReferencia());
        dadosEdicao[position].putString("ENDERECO_EDICAO_BAIRRO", enderecos.get(position).getBairro());
        dadosEdicao[position].putString("ENDERECO_EDICAO_CIDADE", enderecos.get(position).getCidade());
        dadosEdicao[position].putString("ENDERECO_EDICAO_ESTADO", enderecos.get(position).getEstado());
        dadosEdicao[position].putString("ENDERECO_EDICAO_PAIS", enderecos.get(position).getPais());
    }

    @Override
    public int getItemCount() {
        return enderecos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvTitulo, tvDescricao, tvPreferencialLabel, tvPreferencial, tvNumero;
        public ImageView editarButton;
        public CardView layoutItem;
        /**
         * Set when the long press happens and read later when a menu item is picked.
         */
        public int enderecoId = 0;

        public int _position = 0;

        public MyViewHolder(final View itemView) {
            super(itemView);

            tvTitulo = itemView.findViewById(R.id.tv_titulo_pre_orcamento_endereco);
            tvDescricao = itemView.findViewById(R.id.tv_descricao_pre_orcamento_endereco);
            tvPreferencialLabel = itemView.findViewById(R.id.tv_preferencial_pre_orcamento_endereco_label);
            tvPreferencial = itemView.findViewById(R.id.tv_preferencial_pre_orcamento_endereco);
            editarButton = itemView.findViewById(R.id.iv_editar_pre_orcamento_endereco);
            layoutItem = itemView.findViewById(R.id.pre_orcamento_endereco_cardview);

            // The holder itself handles plain clicks, through onClick below.
            itemView.setOnClickListener(this);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(itemView.getContext(), itemView);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_endereco_menu, popupMenu.getMenu());
                    // The id is captured when the menu opens, so the menu action uses the address
                    // shown at that moment.
                    enderecoId = enderecos.get(_position).id;
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The menuItem is not inspected, so every item in popup_endereco_menu
                            // leads to excluirEndereco.
                            listener.excluirEndereco(enderecoId);
                            return true;
                        }
                    });

                    popupMenu.show();
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    return true;
                }
            });

            editarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentProxActivity = new Intent(itemView.getContext(), CadastroEnderecoActivity.class);
                    // Sends the bundle built at this position's last bind, under the
                    // ENDERECO_EDICAO_DADOS extra.
                    intentProxActivity.putExtra("ENDERECO_EDICAO_DADOS", dadosEdicao[_position]);
                    itemView.getContext().startActivity(intentProxActivity);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if(recyclerViewOnClickListenerHack != null){
                // Passes RecyclerView's own position for the holder rather than _position.
                recyclerViewOnClickListenerHack.onClickListener(v, getPosition());
            }
        }
    }

    /**
     * Implemented by the host to delete the address with the given id.
     */
    public interface IPre_Orcamento_Listener{
        void excluirEndereco(int enderecoId);
    }

    /**
     * Returns the address as a plain Object; an out-of-range position throws from List.get.
     */
    public Object getItem(int position){
        return this.enderecos.get(position);
    }

    /**
     * The address is always appended at the end; position is used only for the insert
     * notification.
     */
    public void addListItem(Endereco endereco, int position){
        this.enderecos.add(endereco);
        // Arrays.copyOf keeps the existing bundles and pads with null; for example, growing from 3
        // to 4 leaves slot 3 null until it is bound.
        dadosEdicao = Arrays.copyOf(dadosEdicao, this.enderecos.size());
        notifyItemInserted(position);
    }

    public void setRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack){
        this.recyclerViewOnClickListenerHack = recyclerViewOnClickListenerHack;
    }
}
