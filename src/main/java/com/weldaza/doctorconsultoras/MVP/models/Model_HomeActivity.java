/*
 * Supplies the home screen's blog cards from a hardcoded set of three posts: two fixed articles
 * followed by the footer post. The list is static, so it is built on the first prepararCards call
 * and then shared by every instance. Later calls return that same list object without rebuilding
 * it. The presenter reference is stored but not used by the methods shown.
 */
package com.weldaza.doctorconsultoras.MVP.models;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IModel_HomeActivity;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IPresenter_HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class Model_HomeActivity implements IModel_HomeActivity {

    private IPresenter_HomeActivity presenter;
    /**
     * Static, so it outlives any single instance. The constructor creates it only when still null,
     * which keeps earlier contents.
     */
    private static List<BlogPost> blogPostList;

    public Model_HomeActivity(IPresenter_HomeActivity presenter) {
        this.presenter = presenter;
        if (blogPostList == null) blogPostList = new ArrayList<>();
    }

    @Override
    public List<BlogPost> prepararCards() {
        return obterPostsEstaticos();
    }

    @Override
    public BlogPost obterRodapePosts() {
        // Footer card: empty title and summary, the logo image and a link to an external article.
        return new BlogPost("",
                "",
                R.drawable.home_content_logo,
                "https://servicos-limpeza.example/alergia/sinusite/");
    }

    private List<BlogPost> obterPostsEstaticos() {
        // The emptiness check prevents a second call from appending the same three posts again.
        if (blogPostList.isEmpty()) { //ainda não foi iniciada a lista

            int imagens[] = new int[3];
            imagens[0] = R.drawable.imper;
            imagens[1] = R.drawable.limp;
            imagens[2] = R.drawable.home_content_logo;

            String[]resumos = new String[3];
            resumos[0] = "O processo de impermeabilização, praticado com excelência e pioneirismo pela Casa Brilho, consiste na";
            resumos[1] = "Todos nós sabemos da importância de ambientes limpos, sejam eles quais forem. Em casa";

            // The arrays hold three slots, but only indexes 0 and 1 are read; the third card comes
            // from obterRodapePosts.
            String []titles = new String[3];
            titles[0] = "O processo de impermeabilização, praticado com excelência e pioneirismo pela Casa Brilho, consiste na";
            titles[1] = "Todos nós sabemos da importância de ambientes limpos, sejam eles quais forem. Em casa";

            String []urls = new String[3];
            urls[0] = "https://servicos-limpeza.example/impermeabilizacao/";
            urls[1] = "https://servicos-limpeza.example/limpeza/";

            BlogPost blogPost = new BlogPost(titles[0], resumos[0], imagens[0], urls[0]);
            blogPostList.add(blogPost);

            blogPost = new BlogPost(titles[1], resumos[1], imagens[1], urls[1]);
            blogPostList.add(blogPost);

            blogPost = obterRodapePosts();
            blogPostList.add(blogPost);
        }

        // Returns the shared list itself, so any change a caller makes is seen by every later
        // call.
        return blogPostList;
    }
}
