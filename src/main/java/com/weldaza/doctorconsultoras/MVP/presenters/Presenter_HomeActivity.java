/*
 * Serves the home screen. Static cards and a footer post come synchronously from
 * Model_HomeActivity. Blog posts load through BlogPostService and user updates go through
 * UsuarioService. Finding the user's contract signer chains two ClickSignService requests:
 * obterTodosDocumentos lists documents and documentoKey picks the one in the user's unit folder
 * named after the user's email. Then obterDocumentoEspecifico fetches that document and
 * signatarioUrl picks the signer with the same email. The user is read once at construction and
 * shared by both helpers, and network results reach the listener.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.content.Context;

import com.weldaza.doctorconsultoras.MVP.models.Model_HomeActivity;
import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Documento;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Documentos;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.PegarDocumento;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Signatario;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IModel_HomeActivity;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IPresenter_HomeActivity;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IView_HomeActivity;
import com.weldaza.doctorconsultoras.services.BlogPostService;
import com.weldaza.doctorconsultoras.services.ClickSignService;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.services.ValuesService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_HomeActivity
implements IPresenter_HomeActivity {

    /**
     * Set only through setView; until then it is null, and getContext returns null because casting
     * null gives null.
     */
    private IView_HomeActivity view;
    /**
     * Field initializers run before the constructor body, so the model is built with this
     * presenter while listener and _usuario are still null.
     */
    private IModel_HomeActivity model = new Model_HomeActivity(this);

    private IPresenter_HomeActivityListener listener;

    /**
     * Captured once from UsuarioService in the constructor; documentoKey, signatarioUrl and
     * getFolderId's caller call methods on it, so it must be non-null when they run.
     */
    private Usuario _usuario;

    public Presenter_HomeActivity(
            IPresenter_HomeActivityListener listener){

        this.listener = listener;

        _usuario = UsuarioService.getUsuario();

    }

    @Override
    public void setView(IView_HomeActivity view) {
        this.view = view;
    }

    @Override
    public Context getContext() {
        return (Context)view;
    }

    @Override
    public List<BlogPost> obterPostsEstaticos() {
        // Synchronous: these cards come from the model with no network request.
        return model.prepararCards();
    }

    @Override
    public void obterPostBlogList() {
        BlogPostService service = BlogPostService.getInstance();

        service
                .get(new Callback<List<BlogPost>>() {
                    @Override
                    public void onResponse(Call<List<BlogPost>> call, Response<List<BlogPost>> response) {
                        // A non-2xx response goes to onError, as a connection failure does.
                        if (response.isSuccessful()){
                            listener.responseIsSuccessful(response.body());
                        }else {
                            listener.onError("Não foi possível obter os posts!");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<BlogPost>> call, Throwable t) {
                        // Passes the Throwable's message, which can be null for exceptions created
                        // without one.
                        listener.onError(t.getMessage());
                    }
                });
    }

    @Override
    public BlogPost obterRodapePosts() {
        return model.obterRodapePosts();
    }

    @Override
    public void obterTodosDocumentos() {

        // Unlike obterDocumentoEspecifico, this listing call passes no access token argument of
        // its own.
        ClickSignService.getInstance()
                .pegarTodosDocumentos(new Callback<Documentos>() {
                    @Override
                    public void onResponse(Call<Documentos> call, Response<Documentos> response) {
                        if (response.isSuccessful()){

                            List<Documento> documentos = response.body().getDocuments();

                            // This is a two-step lookup: first find this user's contract key in
                            // the document list, then fetch that document's signers. If nothing
                            // matches, the key is an empty string and the document is not found.
                            String documentoKey = documentoKey(documentos);
                            if (documentoKey.isEmpty())
                                listener.onDocumentoURLNotloaded("Não foi possível obter o documento!");
                            else
                                obterDocumentoEspecifico(documentoKey);
                        }else {
                            listener.onDocumentoURLNotloaded("Não foi possível obter o documento!");
                        }
                    }

                    @Override
                    public void onFailure(Call<Documentos> call, Throwable t) {
                        // Connection failures use onDocumentoURLErro, while non-2xx statuses and
                        // an unmatched document use onDocumentoURLNotloaded.
                        listener.onDocumentoURLErro("Falha na conexão com o servidor!");
                    }
                });
    }

    @Override
    public void obterDocumentoEspecifico(String documentoKey) {
        // The key chosen by documentoKey and the token from ValuesService are passed to the
        // service along with the callback.
        ClickSignService.getInstance()
                .pegarDocumentoEspecifico(new Callback<PegarDocumento>() {
                    @Override
                    public void onResponse(Call<PegarDocumento> call, Response<PegarDocumento> response) {
                        if (response.isSuccessful()){
                            // The list of signers goes through signatarioUrl, so the listener
                            // always gets an object, even when no signer's email matched.
                            List<Signatario> signatarios = response.body().getDocument().getSigners();

                            listener.onDocumentoURLLoaded(
                                    signatarioUrl(signatarios));
                        }else {
                            listener.onDocumentoURLNotloaded("Erro ao pegar o documento de assinatura");
                        }
                    }

                    @Override
                    public void onFailure(Call<PegarDocumento> call, Throwable t) {
                        listener.onDocumentoURLErro("Falha na conexão com o Servidor (Contrato)");
                    }
                }, documentoKey, ValuesService.getClicksignAccessToken());
    }

    /**
     * Scans every document and keeps the key of the last one whose folder id and filename both
     * match; with no match the key keeps its starting value.
     */
    public String documentoKey(List<Documento> documentos){
        String key = "";
        String nomeArquivo = "";
        // The user's unidadeId decides the folder searched, through getFolderId; an id outside 0
        // to 12 uses the default folder.
        String folderId = getFolderId(_usuario.getUnidadeId());

        // The expected name is the fixed prefix, then the user's email exactly as stored, then
        // ".pdf"; equals below makes the match case-sensitive.
        nomeArquivo = "Contrato Consultores " +_usuario.getEmail()+".pdf";

        for (Documento documentoAtual : documentos){
            if (documentoAtual.getFolder_id().equals(folderId)){
                if (documentoAtual.getFilename().equals(nomeArquivo)){

                    key = documentoAtual.getKey();
                }
            }
        }
        return  key;
    }

    /**
     * Returns the last signer whose email equals the user's email exactly; if none match, it
     * returns a newly constructed Signatario, never null.
     */
    public Signatario signatarioUrl(List<Signatario> signatarios){
        String email = _usuario.getEmail();

        Signatario signatario = new Signatario();

        for (Signatario signatarioAtual : signatarios){
            if (signatarioAtual.getEmail().equals(email)){
                signatario = signatarioAtual;
            }
        }

        return signatario;
    }

    @Override
    public void atualizarUsuario(UsuarioViewModel usuarioViewModel) {
        // On failed validation no request is sent and the error goes to onUsuarioAtualizadoError,
        // the same method used for connection failures.
        if (usuarioViewModel.validar()==true){
            // The string passed to getInstance selects the UsuarioService instance for this
            // update, separate from the static getUsuario call in the constructor.
            UsuarioService.getInstance("usuario dados")
                    .atualizarUsuario(new Callback<UsuarioDados>() {
                        @Override
                        public void onResponse(Call<UsuarioDados> call, Response<UsuarioDados> response) {
                            if (response.isSuccessful()){
                                listener.onUsuarioAtualizadoSucessful(response.body());
                            }else {
                                listener.onUsuarioAtualizadoNotSucessful("Não foi possível atualizar o usuário!");
                            }
                        }

                        @Override
                        public void onFailure(Call<UsuarioDados> call, Throwable t) {
                            listener.onUsuarioAtualizadoError("Falha na conexão com o servidor!");
                        }
                    }, usuarioViewModel);
        }else {
            listener.onUsuarioAtualizadoError("Os dados de usuário estão incorretos!");
        }
    }
    /**
     * Maps unidadeId to a folder id string through a fixed table; for example 3 gives "68234", and
     * any unlisted id such as 13 or -1 falls to the default case.
     */
    public String getFolderId(int unidadeId){
        String folderId;

        // Every case ends in break, so exactly one value is assigned and folderId is always set
        // before the return.
        switch (unidadeId){
            case 0:
                folderId = "68251";
                break;
            case 1:
                folderId = "68231";
                break;
            case 2:
                folderId = "68233";
                break;
            case 3:
                folderId = "68234";
                break;
            case 4:
                folderId = "68237";
                break;
            case 5:
                folderId = "68240";
                break;
            case 6:
                folderId = "68242";
                break;
            case 7:
                folderId = "68243";
                break;
            case 8:
                folderId = "68244";
                break;
            case 9:
                folderId = "68246";
                break;
            case 10:
                folderId = "68248";
                break;
            case 11:
                folderId = "68249";
                break;
            case 12:
                folderId = "68250";
                break;
            default:
                folderId = "1234";
                break;
        }
        return folderId;
    }




    //region Listeners

    public interface IPresenter_HomeActivityListener{
        /**
         * A non-2xx blog response goes to onError, as a connection failure does.
         */
        void responseIsSuccessful(List<BlogPost> blogPosts);
        /**
         * Receives the fixed message for a non-2xx blog response, or the Throwable's message,
         * possibly null, for a connection failure.
         */
        void onError(String mensagem);

        /**
         * Called with the matched signer, or with an empty Signatario when no signer's email
         * equals the user's.
         */
        void onDocumentoURLLoaded(Signatario signatario);
        void onDocumentoURLNotloaded(String mensagem);
        void onDocumentoURLErro(String mensagem);

        void onUsuarioAtualizadoSucessful(UsuarioDados usuario);
        /**
         * Used for a non-2xx update response; validation failures and connection failures both go
         * to onUsuarioAtualizadoError.
         */
        void onUsuarioAtualizadoNotSucessful(String mensagem);
        void onUsuarioAtualizadoError(String mensagem);
    }

    //endregion
}
