/*
 * Fetches blog posts over the shared client and parses them with the BlogPost adapter registered
 * on the first getInstance.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.BlogPostAPI;
import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.weldaza.doctorconsultoras.utils.deserializer.BlogPostDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class BlogPostService extends DataService{
    private static BlogPostService instance;

    public static BlogPostService getInstance(){
        if(instance == null){
            instance = new BlogPostService();
            getData(BlogPost.class, new BlogPostDeserializer());
        }
        return instance;
    }

    public Call<List<BlogPost>> get(Callback<List<BlogPost>> callback){
        BlogPostAPI api = retrofit.create(BlogPostAPI.class);
        // Unlike the scheduling calls, this one sends no token argument; only what the client's
        // interceptor adds goes with the request.
        Call<List<BlogPost>> call = api.get();
        call.enqueue(callback);
        return call;
    }
}
