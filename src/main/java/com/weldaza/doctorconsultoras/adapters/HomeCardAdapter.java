/*
 * RecyclerView adapter that shows blog posts as cards, each with a title and an image loaded
 * through Glide. Tapping either the image or the card calls HomeCardAdapterListener.abrirNavegador
 * with the post's link. The overflow icon opens a popup menu whose two handled items only show a
 * short toast.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.BlogPost;

import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.MyViewHolder> {

    /**
     * Context used by Glide, the popup menu and the toasts.
     */
    private Context mContext;
    private List<BlogPost> albumList;
    private HomeCardAdapterListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;
        public CardView homeCardView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            overflow = view.findViewById(R.id.overflow);
            homeCardView = view.findViewById(R.id.home_card_card_view);
        }
    }

    public HomeCardAdapter(Context mContext, List<BlogPost> albumList, HomeCardAdapterListener listener) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // post is final so the click listeners below can capture it. Because listeners are
        // reassigned on every bind, a recycled holder always points at its current post.
        final BlogPost post = albumList.get(position);
        // A fixed suffix is appended to the title; for example, "Novidades" is shown as
        // "Novidades... Clique para ver mais".
        holder.title.setText(post.getTitulo() + "... Clique para ver mais");

        // loading album cover using Glide library
        Glide.with(mContext).load(post.getImagemId() > 0 ? post.getImagemId() : post.getImagem()).into(holder.thumbnail);

        // The image source is chosen on the line above: a getImagemId() greater than zero is
        // loaded, otherwise getImagem(). For example, an id of 0 falls back to getImagem().
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.abrirNavegador(post.getLink());
            }
        });
        // The whole card opens the same link as the thumbnail.
        holder.homeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.abrirNavegador(post.getLink());
            }
        });

        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to this card's overflow icon.
                showPopupMenu(holder.overflow);
            }
        });
    }

    /**
     * Showing popup menu when tapping on 3 dots
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        // Menu items come from menu_home_card and are added to the popup's own menu.
        inflater.inflate(R.menu.menu_home_card, popup.getMenu());
        // Each popup gets a fresh listener, which reads the context from the outer adapter.
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Each known item shows a toast with a string resource and returns true to mark the
            // click as handled; any other id falls through to return false.
            switch (menuItem.getItemId()) {
                case R.id.action_add_favourite:
                    Toast.makeText(mContext, R.string.btn_compartilhar, Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_play_next:
                    Toast.makeText(mContext, R.string.btn_ver_mais, Toast.LENGTH_SHORT).show();
                    return true;
                default:
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Implemented by the host to open a URL for a tapped post.
     */
    public interface HomeCardAdapterListener{
        void abrirNavegador(String url);
    }
}
