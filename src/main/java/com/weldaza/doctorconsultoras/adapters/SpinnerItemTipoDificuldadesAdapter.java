/*
 * Exposes a list of ItemDificuldade values through the SpinnerAdapter interface, answering count,
 * item, id and emptiness queries directly from the stored list. A null list is replaced by an
 * empty one, so those queries never see null and report zero items instead.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.weldaza.doctorconsultoras.domain.ItemDificuldade;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItemTipoDificuldadesAdapter implements SpinnerAdapter {

    private List<ItemDificuldade> dificuldades;

    private LayoutInflater layoutInflater;

    private Context context;


    public SpinnerItemTipoDificuldadesAdapter(Context context, List<ItemDificuldade> dificuldades) {
        if (dificuldades == null)
        {
            this.dificuldades = new ArrayList<>();
        }
        else
        {
            this.dificuldades = dificuldades;
        }

        // The inflater comes from the context's system service, so context must be non-null or
        // construction throws.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
    }

    @Override
    public int getCount() {
        return dificuldades.size();
    }

    @Override
    public Object getItem(int position) {
        return dificuldades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the domain id as the row id: a difficulty with id 7 yields row id 7. hasStableIds
        // still reports false, so callers cannot rely on these ids staying attached to the same
        // rows.
        return dificuldades.get(position).id;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return dificuldades.isEmpty();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) { }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
