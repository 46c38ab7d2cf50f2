/*
 * Drives the address-registration screen. It validates an EnderecoViewModel and then sends saves
 * and updates through EnderecoService. It also gets coordinates for a full address through
 * GoogleMapsService and loads an address by CEP. Every outcome goes to the listener rather than to
 * the view. Each request runs asynchronously through a Retrofit callback, so results reach the
 * listener when the server answers, not in the order the calls were made. The view is used only as
 * a Context, for getContext and one toast.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.content.Context;

import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;
import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity.IPresenter_CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity.IView_CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.services.EnderecoService;
import com.weldaza.doctorconsultoras.services.GoogleMapsService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_CadastroEnderecoActivity
        implements IPresenter_CadastroEnderecoActivity{


    /**
     * Kept only to be cast to Context, so the implementation must be a Context subclass such as an
     * Activity, or getContext throws ClassCastException.
     */
    private IView_CadastroEnderecoActivity activity;
    /**
     * Receives every request outcome and validation error; it is never checked for null, so a null
     * listener fails at the first callback.
     */
    private IPresenter_CadastroEnderecoActivityListener listener;


    public Presenter_CadastroEnderecoActivity(
            IView_CadastroEnderecoActivity activity,
            IPresenter_CadastroEnderecoActivityListener listener) {

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return (Context)activity;
    }

    @Override
    public void salvarEndereco(EnderecoViewModel enderecoViewModel) {

        // validar() gates the request: when it returns false, no network call is made and no
        // iniciandoRequisicao is sent, only onError with the fixed message.
        if (enderecoViewModel.validar()){

            // Sent before the request is queued so the listener can show progress; the end arrives
            // later as enderecoSalvo, responseIsNotSuccessful or onError.
            listener.iniciandoRequisicao("SALVANDO ENDEREÇO");
            EnderecoService.getInstance()
                    .salvarEndereco(new Callback<Endereco>() {
                        @Override
                        public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                            // isSuccessful covers HTTP 2xx only; any other status lands in the
                            // else branch, while onFailure is reserved for connection or
                            // conversion failures.
                            if (response.isSuccessful()){
                                listener.enderecoSalvo(response.body());
                            }else {
                                // Both responseIsNotSuccessful overloads fire for one non-2xx
                                // response, here the status code first and then the full Response.
                                listener.responseIsNotSuccessful(response.code());
                                listener.responseIsNotSuccessful(response);
                            }

                        }

                        @Override
                        public void onFailure(Call<Endereco> call, Throwable t) {
                            // The Throwable is joined through its toString, so the message carries
                            // the exception class name as well as its text.
                            listener.onError("Houve uma falha ao conectar :" + t);
                        }
                    }, enderecoViewModel);
        }else {
            listener.onError("As informações não foram preenchidas corretamente!");
        }


    }

    @Override
    public void atualizarEndereco(EnderecoViewModel enderecoViewModel) {
        // Same flow as salvarEndereco but with the update call; a successful update is also
        // reported through enderecoSalvo.
        if (enderecoViewModel.validar()){
            listener.iniciandoRequisicao("ATUALIZANDO ENDEREÇO");
            EnderecoService.getInstance()
                    .atualizarEndereco(new Callback<Endereco>() {
                        @Override
                        public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                            if (response.isSuccessful()){
                                listener.enderecoSalvo(response.body());
                            }else {
                                // Here the two overloads run in the opposite order: the full
                                // Response first, then the status code.
                                listener.responseIsNotSuccessful(response);
                                listener.responseIsNotSuccessful(response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<Endereco> call, Throwable t) {
                            listener.onError("Houve uma falha ao conectar: " + t);
                        }
                    }, enderecoViewModel);
        }else {
            listener.onError("As informações não foram preenchidas corretamente!");
        }
    }

    @Override
    public void obterLatLngPorEndereco(String enderecoCompleto) {
        // Sends the address string as given, with no validation and no iniciandoRequisicao; a
        // non-2xx status and a connection failure both end in onLatLngNotLoaded, so the listener
        // cannot tell them apart.
        GoogleMapsService.getInstance()
                .get(new Callback<GoogleMaps>() {
                    @Override
                    public void onResponse(Call<GoogleMaps> call, Response<GoogleMaps> response) {
                        if (response.isSuccessful()){
                            listener.onLatLngLoaded(response.body());


                        }else {
                            listener.onLatLngNotLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<GoogleMaps> call, Throwable t) {
                          listener.onLatLngNotLoaded();
                    }
                }, enderecoCompleto);
    }

    @Override
    public void obterEnderecoViaCep(String cep) {

        // Only an empty string is rejected here; any non-empty text of any length goes to the
        // service, and a null cep throws NullPointerException.
        if(cep.length() > 0)
        {
            EnderecoService.getInstance()
                    .getEnderecoViaCep(new Callback<EnderecoViaCep>() {
                        @Override
                        public void onResponse(Call<EnderecoViaCep> call, Response<EnderecoViaCep> response) {
                            if (response.isSuccessful()){
                                listener.onEnderecoViaCepLoaded(response.body());
                            }else {
                                listener.onEnderecoViaCepNotLoaded();
                            }
                        }

                        @Override
                        public void onFailure(Call<EnderecoViaCep> call, Throwable t) {

                            listener.onEnderecoViaCepNotLoaded();
                        }
                    }, cep);

        }
        else
        {
            // The rejection shows a toast through the view's Context instead of calling the
            // listener, so no listener method runs for an empty CEP.
            IntentUtils.exibirToaster(getContext(), "CEP inválido, digite um CEP válido!");
        }


    }

    /**
     * Implemented by the screen; its methods are called only from the Retrofit callbacks and the
     * validation branches above.
     */
    public interface IPresenter_CadastroEnderecoActivityListener{

        void iniciandoRequisicao(String mensagem);

        void responseIsNotSuccessful(int code);
        void responseIsNotSuccessful(Response response);

        void onError(String mensagem);

        void enderecoSalvo(Endereco endereco);


        void onLatLngLoaded(GoogleMaps googleMaps);
        void onLatLngNotLoaded();

        void onEnderecoViaCepLoaded(EnderecoViaCep enderecoViaCep);
        void onEnderecoViaCepNotLoaded();

    }
}
