/*
 * Single GET with no parameters that returns playlists together with their videos as one list.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Playlist;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PlaylistAPI {
    @GET("api/v1/playlist/obterlistaplaylistcomvideosconsultoras")
    Call<List<Playlist>> obterListaPlaylistComVideos();
}
