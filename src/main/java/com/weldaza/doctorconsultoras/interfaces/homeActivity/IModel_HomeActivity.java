/*
 * Home model: supplies a BlogPost list for cards and one footer post.
 */
package com.weldaza.doctorconsultoras.interfaces.homeActivity;

import com.weldaza.doctorconsultoras.domain.BlogPost;

import java.util.List;

public interface IModel_HomeActivity
{
    List<BlogPost> prepararCards();
    BlogPost obterRodapePosts();
}
