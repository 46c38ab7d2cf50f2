/*
 * Single GET that fetches the blog post list from api/v1/blogposts.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.BlogPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BlogPostAPI {
    @GET("api/v1/blogposts")
    Call<List<BlogPost>> get();
}
