/*
 * Presenter for a client-identification screen that wires search and save events on the view's
 * widgets, calls remote services through Retrofit callbacks, and reports every outcome to a
 * listener. A search builds a ClienteFilter, maps the returned ClienteBasico list into
 * ClienteExistente items with hidden CPF/CNPJ and e-mail, and signals found or not found. Saving a
 * lead validates the view model, forces the person type and posts it. Setting up a lead's address
 * runs a chain: CEP lookup, filling the shared enderecoLead, geocoding the joined address, then
 * saving it, with _clienteBasico supplying the owner id.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.ClienteBasico;
import com.weldaza.doctorconsultoras.domain.ClienteExistente;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;
import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.weldaza.doctorconsultoras.domain.enums.TipoCliente;
import com.weldaza.doctorconsultoras.domain.enums.TipoEndereco;
import com.weldaza.doctorconsultoras.domain.filters.ClienteFilter;
import com.weldaza.doctorconsultoras.domain.viewModels.ClienteViewModel;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity.IPresenter_IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity.IView_IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.services.ClienteExistenteService;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.EnderecoService;
import com.weldaza.doctorconsultoras.services.GoogleMapsService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.InterfaceUtils;
import com.weldaza.doctorconsultoras.utils.OperacoesString;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view passed in is cast to both Context and Activity, so it must be an Activity subclass or
 * those casts throw ClassCastException.
 */
public class Presenter_IdentificacaoClienteActivity implements IPresenter_IdentificacaoClienteActivity {

    private IView_IdentificacaoClienteActivity activity;
    /**
     * Receives every result, error and progress signal; the presenter itself never touches widgets
     * beyond attaching listeners.
     */
    private IPresenter_IdentificacaoClienteActivityListener listener;
    /**
     * A single address object reused by every configurarEnderecoLead call; overlapping address
     * flows write into this same instance.
     */
    EnderecoViewModel enderecoLead;
    /**
     * Replaced by each configurarEnderecoLead call; its id becomes the clienteId of the saved
     * address.
     */
    ClienteBasico _clienteBasico;

    public Presenter_IdentificacaoClienteActivity(IView_IdentificacaoClienteActivity activity, IPresenter_IdentificacaoClienteActivityListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.enderecoLead = new EnderecoViewModel();
        this._clienteBasico = new ClienteBasico();
    }

    @Override
    public Context getContext() {
        // Fails with ClassCastException if the view implementation is not a Context.
        return (Context) activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up/home item navigates, but true is returned for every item, so the framework
        // treats any selection as handled.
        if (item.getItemId() == android.R.id.home) {
            IntentUtils.iniciarIntent((Activity) activity, HomeActivity.class);
        }

        return true;
    }

    @Override
    public void adicionarEventoDeBusca(final EditText editText) {
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Identifier of the action. This will be either the identifier you supplied,
                // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the search so the progress indicator and
                    // results are not covered.
                    InterfaceUtils.ocultarTeclado(getContext(), editText);
                    listener.obterClientes();
                    // Returning true consumes the search action; any other action id returns false
                    // so the editor's default handling still runs.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void adicionarEventoDeBusca(final FloatingActionButton fab) {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the keyboard search: hide the keyboard, then let the listener
                // gather the fields and start the search.
                InterfaceUtils.ocultarTeclado(getContext(), fab);
                listener.obterClientes();
            }
        });
    }

    @Override
    public void adicionarEventoSalvar(FloatingActionButton fab) {
        // Unlike the search button, this leaves the keyboard open; the listener decides what data
        // to pass back for saving.
        fab.setOnClickListener(v -> listener.salvarLead());
    }

    @Override
    public void obterClientes(String nome, String email, String cpfCnpj, String telefone) {

        // Model
        ClienteFilter filter = new ClienteFilter();
        // Values are copied as given, so null or empty strings reach the service unchanged.
        filter.nome = nome;
        filter.email = email;
        filter.cpfCnpj = cpfCnpj;
        filter.telefone = telefone;

        obterClientes(filter);
    }

    @Override
    public void obterClientes(ClienteFilter filter) {

        // The indicator is turned off in both response branches of onResponse.
        listener.exibirProgresso(true);

        // Repository
        ClienteExistenteService.getInstance().get(new Callback<List<ClienteBasico>>() {

            @Override
            public void onResponse(Call<List<ClienteBasico>> call, Response<List<ClienteBasico>> response) {

                if (response.isSuccessful()) {

                    // Stays null when the body is null, so the listener can receive null rather
                    // than an empty list; both cases end in resultadosNaoEncontrados.
                    List<ClienteExistente> clientesExistentes = null;

                    List<ClienteBasico> clientesRetornados = response.body();

                    if (clientesRetornados != null) {
                        clientesExistentes = new ArrayList<>();

                        for (ClienteBasico clienteBasico : clientesRetornados) {
                            ClienteExistente clienteExistente = new ClienteExistente();

                            clienteExistente.setId(clienteBasico.id);
                            // Each returned item needs a non-null guid, or toString throws inside
                            // the callback.
                            clienteExistente.setGuid(clienteBasico.guid.toString());
                            clienteExistente.setNome(clienteBasico.getNome());
                            // Only the masked CPF/CNPJ and e-mail are copied into the result shown
                            // to the user. The CPF limit is passed as a double.
                            clienteExistente.setCpfCnpj(OperacoesString.ocultarInformacoes(clienteBasico.getCpfCnpj(), OperacoesString.EXIBIR_MAX_CPF.doubleValue()));
                            clienteExistente.setEmail(OperacoesString.ocultarInformacoes(clienteBasico.getEmail(), OperacoesString.EXIBIR_MAX_EMAIL));

                            clientesExistentes.add(clienteExistente);
                        }
                    }

                    // Order matters to the view: the list is delivered first, then progress is
                    // hidden, then the found or not-found state is set. Example: a body with two
                    // clients gives a list of two and resultadosEncontrados; an empty body gives
                    // an empty list and resultadosNaoEncontrados.
                    listener.onIdentificacaoClienteLoaded(clientesExistentes);
                    listener.exibirProgresso(false);
                    if (clientesExistentes != null && clientesExistentes.size() > 0) {
                        listener.resultadosEncontrados();
                    } else {
                        listener.resultadosNaoEncontrados();
                    }

                } else {
                    // The HTTP status is reported, then the screen is put in the not-found state
                    // as if the search returned nothing.
                    listener.responseIsNotSuccessful(response.code());
                    listener.exibirProgresso(false);
                    listener.resultadosNaoEncontrados();
                }
            }

            @Override
            public void onFailure(Call<List<ClienteBasico>> call, Throwable t) {

                // getMessage can be null for some throwables, in which case onError receives null.
                listener.onError(t.getMessage());
                listener.resultadosNaoEncontrados();
            }

        }, filter);
    }

    @Override
    public void salvarLead(ClienteViewModel lead) {


        // An invalid lead sends no request and only reports the preenchimento_incorreto string
        // resource.
        if (lead.validar()) {

            // Overwrites whatever type the caller set, and mutates the caller's object before it
            // is sent.
            lead.setTipoCliente(TipoCliente.PessoaFisica);

            listener.iniciandoRequisicao("Salvando Lead");

            ClienteService.getInstance().salvarLead(new Callback<Cliente>() {
                @Override
                public void onResponse(Call<Cliente> call, Response<Cliente> response) {
                    if (response.isSuccessful()) {
                        // leadSalvo takes a ClienteBasico, so the Cliente body is passed as that
                        // type; a successful response with no body passes null.
                        listener.leadSalvo(response.body());
                    } else {
                        // Both overloads are called, the status code first and then the whole
                        // response.
                        listener.responseIsNotSuccessful(response.code());
                        listener.responseIsNotSuccessful(response);
                    }
                }

                @Override
                public void onFailure(Call<Cliente> call, Throwable t) {
                    // The throwable is discarded; the user sees only the generic
                    // falha_em_requisicao resource string.
                    listener.onError(OperacoesString.getResourceString(getContext(), R.string.falha_em_requisicao));
                }
            }, lead);
        } else {
            listener.onError(OperacoesString.getResourceString(getContext(), R.string.preenchimento_incorreto));
        }
    }

    @Override
    public void configurarEnderecoLead(String cep, ClienteBasico cliente) {

        // Only emptiness is checked: a null cep throws here, and any non-empty text, such as
        // "abc", is sent to the lookup as is.
        if (cep.length() > 0) {

            // Stored before the request so the callback can read the client's id when the response
            // arrives.
            _clienteBasico = cliente;

            EnderecoService.getInstance().getEnderecoViaCep(new Callback<EnderecoViaCep>() {
                @Override
                public void onResponse(Call<EnderecoViaCep> call, Response<EnderecoViaCep> response) {
                    if (response.isSuccessful()) {

                        // On success the body is assumed non-null; a successful empty body would
                        // throw here.
                        enderecoLead.setCodigoIbge(response.body().getIbge());
                        // Null or empty lookup values become "Sem Dados"; for example a CEP whose
                        // bairro comes back as "" is saved with bairro "Sem Dados".
                        enderecoLead.setBairro((response.body().getBairro() != null && !response.body().getBairro().isEmpty()) ? response.body().getBairro() : "Sem Dados");
                        enderecoLead.setLogradouro((response.body().getLogradouro() != null && !response.body().getLogradouro().isEmpty()) ? response.body().getLogradouro() : "Sem Dados");
                        enderecoLead.setEstado((response.body().getUf() != null && !response.body().getUf().isEmpty()) ? response.body().getUf() : "Sem Dados");
                        enderecoLead.setCidade((response.body().getLocalidade() != null && !response.body().getLocalidade().isEmpty()) ? response.body().getLocalidade() : "Sem Dados");
                        // Fields the CEP lookup does not supply get fixed values, with country
                        // always "Brasil" and the address always primary.
                        enderecoLead.setNumero("Sem Dados");
                        enderecoLead.setPais("Brasil");
                        enderecoLead.setObservacao("Endereço inicial do Lead");
                        enderecoLead.setComplemento("Sem Dados");
                        enderecoLead.setReferencia("Sem Dados");
                        enderecoLead.setPrincipal(true);
                        enderecoLead.setDescricao("Sem Dados");
                        enderecoLead.setCep("" + cep);
                        enderecoLead.setTipoEndereco(TipoEndereco.Primario);
                        // Read when the response arrives, so it uses whatever _clienteBasico holds
                        // at that moment.
                        enderecoLead.setClienteId(_clienteBasico.id);

                        // Joins the raw street, district and city from the CEP response, not the
                        // "Sem Dados" placeholders set above. Example: "Rua das Flores", "Centro",
                        // "São Paulo" gives "Rua das Flores,Centro,São Paulo"; a missing one is left empty.
                        String enderecoCompleto = Objects.toString(response.body().getLogradouro(), "") + "," + Objects.toString(response.body().getBairro(), "") + "," + Objects.toString(response.body().getLocalidade(), "");
                        // Collapses each run of whitespace into a plus sign: "Rua das
                        // Flores,Centro,São Paulo" becomes "Rua+das+Flores,Centro,São+Paulo".
                        enderecoCompleto = enderecoCompleto.replaceAll("\\s+", "+");

                        // The listener hears of success only at the end of the chain, when
                        // salvarEndereco reports leadSalvoComEndereco.
                        obterLatLngPorEndereco(enderecoCompleto);

                    } else {
                        // A non-successful CEP lookup stops the chain before geocoding or saving.
                        listener.onConfigurarEnderecoNotLoaded();
                    }
                }

                @Override
                public void onFailure(Call<EnderecoViaCep> call, Throwable t) {
                    listener.onConfigurarEnderecoError();
                }
            }, cep);
        } else {
            listener.noValidCEP();
        }
    }

    /**
     * Public, so it can also be called on its own; it always fills and saves the shared
     * enderecoLead, not an address passed in.
     */
    public void obterLatLngPorEndereco(String enderecoCompleto) {
        GoogleMapsService.getInstance().get(new Callback<GoogleMaps>() {
            @Override
            public void onResponse(Call<GoogleMaps> call, Response<GoogleMaps> response) {
                // An address the geocoder cannot resolve comes back successful with no results
                if (response.isSuccessful() && response.body().results.length > 0) {

                    // Only the first geocoding result is used, even when the service returns
                    // several matches.
                    Double lat = response.body().results[0].geometry.location.getLat();
                    Double lon = response.body().results[0].geometry.location.getLng();

                    enderecoLead.setLatitude(lat);
                    enderecoLead.setLongitude(lon);

                    // The address is saved only after both coordinates are set, so every saved
                    // lead address from this chain carries latitude and longitude.
                    salvarEndereco(enderecoLead);

                } else {

                    // These failure paths report to the view and leave the address unsaved.
                    listener.onError("Não foi possível obter Latitude e Longitude do lead");
                }
            }

            @Override
            public void onFailure(Call<GoogleMaps> call, Throwable t) {
                listener.onError("Falha na conexão com o servicor!");
            }
        }, enderecoCompleto);
    }

    /**
     * The parameter shadows the field of the same name; whatever view model is passed is what gets
     * sent.
     */
    public void salvarEndereco(EnderecoViewModel enderecoLead) {

        //Retrofit
        EnderecoService.getInstance().salvarEndereco(new Callback<Endereco>() {
            @Override
            public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                if (response.isSuccessful()) {
                    // Final step of the CEP, geocode and save chain.
                    listener.leadSalvoComEndereco(response.body());
                } else {
                    listener.responseIsNotSuccessful(response.code());
                    listener.responseIsNotSuccessful(response);
                }
            }

            @Override
            public void onFailure(Call<Endereco> call, Throwable t) {
                listener.onError("Houve uma falha ao conectar :" + t);
            }
        }, enderecoLead);
    }

    /**
     * Unlike salvarEndereco, a successful update triggers no listener callback, and on failure the
     * response overload is reported before the status code.
     */
    public void atualizarEndereco(EnderecoViewModel enderecoViewModel) {

        if (enderecoViewModel.validar()) {

            // Shown only after validation passes; an invalid model reports an error without
            // starting a request.
            listener.iniciandoRequisicao("ATUALIZANDO ENDEREÇO");

            EnderecoService.getInstance().atualizarEndereco(new Callback<Endereco>() {
                @Override
                public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                    if (!response.isSuccessful()) {
                        listener.responseIsNotSuccessful(response);
                        listener.responseIsNotSuccessful(response.code());
                    }
                }

                @Override
                public void onFailure(Call<Endereco> call, Throwable t) {
                    listener.onError("Houve uma falha ao conectar: " + t);
                }
            }, enderecoViewModel);
        } else {
            listener.onError("As informações não foram preenchidas corretamente!");
        }
    }

    /**
     * Copies the view model field by field into a new Endereco; principal is forced to true, and
     * numero and tipoEndereco are not among the copied fields.
     */
    public Endereco toEndereco(EnderecoViewModel enderecoViewModel) {

        Endereco endereco = new Endereco();

        endereco.setClienteId(enderecoViewModel.getClienteId());
        endereco.setDescricao(enderecoViewModel.getDescricao());
        endereco.setLogradouro(enderecoViewModel.getLogradouro());
        endereco.setComplemento(enderecoViewModel.getComplemento());
        endereco.setCep(enderecoViewModel.getCep());
        endereco.setBairro(enderecoViewModel.getBairro());
        endereco.setEstado(enderecoViewModel.getEstado());
        endereco.setCidade(enderecoViewModel.getCidade());
        endereco.setPais(enderecoViewModel.getPais());
        endereco.setReferencia(enderecoViewModel.getReferencia());
        endereco.setObservacao(enderecoViewModel.getObservacao());
        endereco.setPrincipal(true);
        endereco.setLatitude(enderecoViewModel.getLatitude());
        endereco.setLongitude(enderecoViewModel.getLongitude());
        endereco.setCodigoIbge(enderecoViewModel.getCodigoIbge());
        // Copies the id, so the result refers to the same stored record as the view model.
        endereco.id = enderecoViewModel.getId();

        return endereco;
    }

    /**
     * Callback contract the screen implements; the presenter's requests and widget events all end
     * in calls on these methods.
     */
    public interface IPresenter_IdentificacaoClienteActivityListener {

        void onError(String error);

        /**
         * May receive null when a successful search response has no body.
         */
        void onIdentificacaoClienteLoaded(List<ClienteExistente> clientes);

        /**
         * Paired with the Response overload below; failure paths call both.
         */
        void responseIsNotSuccessful(int code);

        void responseIsNotSuccessful(Response response);

        void iniciandoRequisicao(String mensagem);

        /**
         * Invoked by the search widgets wired above; the implementation is expected to read the
         * form and call back into obterClientes.
         */
        void obterClientes();

        void exibirProgresso(boolean exibir);

        /**
         * Invoked by the save button wired in adicionarEventoSalvar.
         */
        void salvarLead();

        void leadSalvo(ClienteBasico cliente);

        void onConfigurarEnderecoNotLoaded();

        void onConfigurarEnderecoError();

        void resultadosEncontrados();

        void resultadosNaoEncontrados();

        /**
         * Receives the Endereco returned by the server after the address chain completes.
         */
        void leadSalvoComEndereco(Endereco enderecoLead);

        /**
         * Called when configurarEnderecoLead gets an empty CEP, before any request is made.
         */
        void noValidCEP();

    }

}
