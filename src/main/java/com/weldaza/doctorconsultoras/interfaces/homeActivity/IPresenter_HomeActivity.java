/*
 * Home presenter contract: setView attaches the IView_HomeActivity, blog post and document fetches
 * return void, static and footer posts return directly, and getContext supplies an Android
 * Context.
 */
package com.weldaza.doctorconsultoras.interfaces.homeActivity;

import android.content.Context;

import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;

import java.util.List;

public interface IPresenter_HomeActivity
{
    void setView(IView_HomeActivity view);

    void obterPostBlogList();
    List<BlogPost> obterPostsEstaticos();
    BlogPost obterRodapePosts();

    void obterTodosDocumentos();
    void obterDocumentoEspecifico(String documentoKey);

    void atualizarUsuario(UsuarioViewModel usuario);

    Context getContext();
}
