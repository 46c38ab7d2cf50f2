/*
 * Holds the signed-in User for the whole process, read and replaced through getCurrentUser and
 * setUser. At start-up it also registers a global image loader for the navigation drawer. That
 * loader fetches images with Glide and picks a placeholder drawable by the tag the drawer passes
 * in.
 */
package com.weldaza.doctorconsultoras;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldaza.doctorconsultoras.domain.User;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;

public class CentralApplication extends Application {

    /**
     * One instance per process, shared by every screen that reaches the Application object;
     * setUser swaps it out whole.
     */
    private User user;

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts with an empty User, so getCurrentUser returns null only after setUser(null).
        this.user = new User();

        //inicialização do DrawerImageLoader do navigationDrawer
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder, String tag) {
                // Glide shows the placeholder until the image at uri is loaded into the view.
                Glide.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }

            @Override
            public void cancel(ImageView imageView) {
                // Clearing the pending Glide request stops a recycled ImageView from later
                // receiving an image meant for its previous row.
                Glide.clear(imageView);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                //definine o placeholder (padrão) para a imagem de perfil
                if (DrawerImageLoader.Tags.PROFILE.name().equals(tag)) {
                    return DrawerUIUtils.getPlaceHolder(ctx);
                } else if (DrawerImageLoader.Tags.ACCOUNT_HEADER.name().equals(tag)) {
                    // Account header placeholder: a blank 56dp icon filled with the primary
                    // colour.
                    return new IconicsDrawable(ctx).iconText(" ").backgroundColorRes(R.color.primary).sizeDp(56);
                } else if ("customUrlItem".equals(tag)) {
                    // The custom tag gets the same blank 56dp icon, filled with red instead.
                    return new IconicsDrawable(ctx).iconText(" ").backgroundColorRes(R.color.md_red_500).sizeDp(56);
                }

                //retorno padrão da superclasse
                return super.placeholder(ctx, tag);
            }
        });
    }

    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
