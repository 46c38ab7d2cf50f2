/*
 * Supplies service-type icons to an adapter view for choosing what a quote covers. At construction
 * it maps each ItemTipo's CSS icon name to a drawable resource id and caches the results in a
 * parallel list, so icones.get(i) belongs to listaItemTipo.get(i). getView inflates a cell and
 * hands the cached resource id to Glide for display. A null list is replaced by an empty one,
 * which gives zero cells.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.ItemTipo;

import java.util.ArrayList;
import java.util.List;

public class SelecaoServicosOrcamentoAdapter extends BaseAdapter {

    private List<ItemTipo> listaItemTipo;
    private final LayoutInflater inflater;

    private List<Integer> icones;
    private Context context;

    public SelecaoServicosOrcamentoAdapter(Context context, List<ItemTipo> listaItemTipo) {
        this.context = context;
        this.listaItemTipo = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        // The caller's list is kept by reference. Icons are computed only once, so items added to
        // that list later have no matching entry in icones.
        this.listaItemTipo = listaItemTipo;
        if (this.listaItemTipo == null){
            this.listaItemTipo = new ArrayList<>();
        }

        // Must run after listaItemTipo is final, because it walks that list to build the parallel
        // icon list.
        carregarIcones();
    }

    /**
     * Matches the exact, case-sensitive name: "icon-sofa" gives R.drawable.icon_sofa, while an
     * unknown name gives 0, which is not a valid resource id. A null name makes the switch throw
     * NullPointerException.
     */
    private int obterDrawableIcone(String cssIcon){
        switch (cssIcon)
        {
            case "icon-travesseiro":
                return R.drawable.icon_travesseiro;
            case "icon-ar-condicionado":
                return R.drawable.icon_ar_condicionado;
            case "icon-bebe-conforto":
                return R.drawable.icon_bebe_conforto;
            case "icon-bichinhos-de-pelucia":
                return R.drawable.icon_bichinhos_de_pelucia;
            case "icon-cadeira":
                return R.drawable.icon_cadeira;
            case "icon-carpete":
                return R.drawable.icon_carpete;
            case "icon-carrinho-de-bebe":
                return R.drawable.icon_carrinho_de_bebe;
            case "icon-carro":
                return R.drawable.icon_carro;
            case "icon-chaise-longue":
                return R.drawable.icon_chaise_longue;
            case "icon-colchao":
                return R.drawable.icon_colchao;
            case "icon-cortina":
                return R.drawable.icon_cortina;
            case "icon-diva":
                return R.drawable.icon_diva;
            case "icon-persiana":
                return R.drawable.icon_persiana;
            case "icon-piso":
                return R.drawable.icon_piso;
            case "icon-poltrona":
                return R.drawable.icon_poltrona;
            case "icon-puff":
                return R.drawable.icon_puff;
            case "icon-recamier":
                return R.drawable.icon_recamier;
            case "icon-sofa":
                return R.drawable.icon_sofa;
            case "icon-tapete":
                return R.drawable.icon_tapete;
            default:
                return 0;
        }
    }

    private void carregarIcones(){
        icones = new ArrayList<>();

        if (listaItemTipo != null){
            for (ItemTipo item : listaItemTipo) {
                // Adds one entry per item in the same order, including 0 for unmatched names, so
                // the indices stay aligned with listaItemTipo.
                icones.add(obterDrawableIcone(item.getCssIcon()));
            }
        }
    }

    @Override
    public int getCount(){
        return listaItemTipo.size();
    }

    @Override
    public ItemTipo getItem(int position){
        return listaItemTipo.get(position);
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A fresh cell is inflated on each call; convertView is overwritten rather than reused.
        convertView = inflater.inflate(R.layout.icone_selecao_servico_orcamento, null);

        ImageView img = convertView.findViewById(R.id.icone_selecao_servico_orcamento);

        // position indexes icones, which lines up with listaItemTipo, so each cell shows the icon
        // of the item at the same position.
        Glide.with(context).load(icones.get(position)).into(img);

        return convertView;
    }

}
