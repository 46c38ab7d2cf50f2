/*
 * RecyclerView adapter that lists existing clients by name, CPF/CNPJ and email. When a row is
 * tapped, the client's id goes to the IDados_Cliente_Existente listener in a Bundle, and the tap
 * is then forwarded to an optional RecyclerViewOnClickListenerHack. The list is kept by reference,
 * so addListItem changes the caller's list. Binding stores a 1-based position in each holder, and
 * the row click handler turns it back into a list index.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.ClienteExistente;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;

import java.util.List;

public class ClienteExistenteAdapter extends RecyclerView.Adapter<ClienteExistenteAdapter.MyViewHolder>{
    private List<ClienteExistente> listaClientesExistentes;
    private LayoutInflater layoutInflater;
    private RecyclerViewOnClickListenerHack recyclerViewOnClickListenerHack;
    private IDados_Cliente_Existente listener;

    public ClienteExistenteAdapter(Context c, List<ClienteExistente> clientesExistentes, IDados_Cliente_Existente listener){
        listaClientesExistentes = clientesExistentes;
        // The inflater comes from the context's system service and is reused for every row in
        // onCreateViewHolder.
        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClienteExistenteAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.cliente_existente_list, viewGroup, false );

        return new ClienteExistenteAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClienteExistenteAdapter.MyViewHolder viewHolder, int i) {
        viewHolder.tvNome.setText(listaClientesExistentes.get(i).getNome());
        viewHolder.tvCpfCnpj.setText(listaClientesExistentes.get(i).getCpfCnpj());
        viewHolder.tvEmail.setText(listaClientesExistentes.get(i).getEmail());
        // Stores the position plus one, and the row click handler subtracts one again; for
        // example, row 0 stores 1 and the click reads get(0).
        viewHolder._position = i + 1;
    }

    @Override
    public int getItemCount() {
        return listaClientesExistentes.size();
    }

    /**
     * Callback that receives the tapped client's data; the adapter fills only the
     * CLIENTE_EXISTENTE_ID key.
     */
    public interface IDados_Cliente_Existente{
        void dadosClienteExistente(Bundle dados);
    }

    /**
     * The client is always appended at the end of the list; position is used only for the insert
     * notification.
     */
    public void addListItem(ClienteExistente clienteExistente, int position){
        listaClientesExistentes.add(clienteExistente);
        notifyItemInserted(position);
    }

    public void setRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack r){
        recyclerViewOnClickListenerHack = r;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        public TextView tvNome, tvCpfCnpj, tvEmail;
        public int _position;


        public MyViewHolder(View itemView){
            super(itemView);

            tvNome = itemView.findViewById(R.id.tv_nome);
            tvCpfCnpj = itemView.findViewById(R.id.tv_cpfcnpj);
            tvEmail = itemView.findViewById(R.id.tv_email);
            _position = 0;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the stored 1-based position back to a 0-based list index.
                    ClienteExistente existente = listaClientesExistentes.get(_position - 1);

                    Bundle dados = new Bundle();
                    dados.putInt("CLIENTE_EXISTENTE_ID", existente.getId());
                    listener.dadosClienteExistente(dados);
                    // Runs after the listener callback, so the optional hack listener fires second
                    // on the same tap.
                    MyViewHolder.this.onClick(v);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if(recyclerViewOnClickListenerHack != null){
                // Passes RecyclerView's own position for this holder, not the 1-based _position
                // used above.
                recyclerViewOnClickListenerHack.onClickListener(view, getPosition());
            }
        }
    }

    /**
     * Returns the list element as a plain Object; an out-of-range position throws from List.get.
     */
    public Object getItem(int position){
        return  listaClientesExistentes.get(position);
    }
}
