/*
 * Shows cancellation reasons as text rows in an adapter view, one row per MotivoCancelamento, each
 * labelled with the reason's name. A null list yields zero rows. Row views are recycled: an
 * existing view is reused and only its text is reset.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;

import java.util.List;

public class SpinnerMotivoCancelamentoAdapter extends BaseAdapter {

    private List<MotivoCancelamento> listaMotivos;

    private Activity activity;
    private LayoutInflater inflater;

    public interface IResumo_Orcamento_Listener{
        void onItemSelected();
    }

    public SpinnerMotivoCancelamentoAdapter(List<MotivoCancelamento> listaMotivos, Activity activity, IResumo_Orcamento_Listener listener) {
        this.listaMotivos = listaMotivos;
        this.activity = activity;

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return listaMotivos != null ? listaMotivos.size() : 0;
    }

    @Override
    public Object getItem(int position){
        // Returns the position itself rather than the reason object, so a caller that needs the
        // MotivoCancelamento must look it up in the list by index.
        return position;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        // Inflates only when there is no view to recycle. The TextView is looked up and its text
        // replaced on every call, so a reused row never shows an old label.
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_motivo_cancelamento_item, null);
        }

        TextView tv = view.findViewById(R.id.spinner_motivo_cancelamento_item_text);
        tv.setText(listaMotivos.get(position).getNome());

        return view;
    }

}
