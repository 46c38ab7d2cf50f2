/*
 * Presenter for the training screen. It requests the consultant's playlists through
 * PlaylistService and reports the outcome through one of three listener callbacks: the list on
 * success, a non-2xx response, or a transport failure.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import com.weldaza.doctorconsultoras.domain.Playlist;
import com.weldaza.doctorconsultoras.interfaces.TreinamentoActivity.IPresenter_TreinamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.TreinamentoActivity.IView_TreinamentoActivity;
import com.weldaza.doctorconsultoras.services.PlaylistService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_TreinamentoActivity implements IPresenter_TreinamentoActivity {

    //Listener para passar informação pra a view
    IView_TreinamentoActivity activity;
    IPresenter_TreinamentoActivity_Listener listener;

    public Presenter_TreinamentoActivity(IView_TreinamentoActivity activity, IPresenter_TreinamentoActivity_Listener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void obterVideosConsultor()
    {
        // No loading notice is sent first. On success the body is passed on unchanged, so it may
        // be null or empty.
        PlaylistService.getInstance().ObterListaPlaylists(new Callback<List<Playlist>>() {
            @Override
            public void onResponse(Call<List<Playlist>> call, Response<List<Playlist>> response) {
                if (response.isSuccessful())
                {
                    listener.onObterListaSucessful(response.body());
                }
                else
                {
                    listener.onObterListaNotSucessful();
                }
            }
            @Override
            public void onFailure(Call<List<Playlist>> call, Throwable t) {
                // The Throwable is dropped, so the view learns that the request failed but not
                // why.
                listener.onObterListaError();
            }
        });
    }

    /**
     * The three callbacks follow the success, refusal and failure pattern used by the other
     * presenters.
     */
    public interface IPresenter_TreinamentoActivity_Listener
    {
        void onObterListaSucessful(List<Playlist> playlists);
        void onObterListaNotSucessful();
        void onObterListaError();
    }

}
