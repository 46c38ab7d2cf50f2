/*
 * Fetches the playlist list with its videos over Retrofit. The singleton registers the Playlist
 * deserializer through the inherited getData only when it is first created. Each request then
 * builds its API proxy from the inherited retrofit field and runs asynchronously.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.PlaylistAPI;
import com.weldaza.doctorconsultoras.domain.Playlist;
import com.weldaza.doctorconsultoras.utils.deserializer.PlaylistDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PlaylistService extends DataService {
    private static PlaylistService instance;

    public static PlaylistService getInstance(){
        if(instance == null){
            instance = new PlaylistService();
            getData(Playlist.class, new PlaylistDeserializer());
        }
        return instance;
    }

    public Call<List<Playlist>> ObterListaPlaylists(Callback<List<Playlist>> callback){
        PlaylistAPI api = retrofit.create(PlaylistAPI.class);
        Call<List<Playlist>> call = api.obterListaPlaylistComVideos();
        call.enqueue(callback);
        return call;
    }
}
