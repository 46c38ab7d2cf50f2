/*
 * Shows a training screen where a carousel of videos from the "Treinamento Consultor" playlist
 * opens a YouTube player in a dialog, and a button opens a PDF guide in a WebView dialog. On
 * creation it builds the presenter and both dialogs, asks the presenter for the consultant's
 * playlists, binds the button and fills three parallel lists of covers, video ids and titles. The
 * presenter answers through the onObterLista callbacks, and on success the matching playlist's
 * videos feed the carousel adapter. The inicializaVideo callback builds the player's
 * initialization listener before the player dialog opens, and the player and fullscreen flag are
 * then shared by the close text, that listener and back handling.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_TreinamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.YoutubeVideosAdapter;
import com.weldaza.doctorconsultoras.domain.Playlist;
import com.weldaza.doctorconsultoras.domain.Video;
import com.weldaza.doctorconsultoras.interfaces.TreinamentoActivity.IView_TreinamentoActivity;
import com.weldaza.doctorconsultoras.services.ValuesService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

public class TreinamentoActivity extends YouTubeBaseActivity implements YoutubeVideosAdapter.IYouTubeAdapter_Listener,
        Presenter_TreinamentoActivity.IPresenter_TreinamentoActivity_Listener, IView_TreinamentoActivity{

    //TREINAMENTO VARIABLES

    private HorizontalInfiniteCycleViewPager pager;

    List<Playlist> playlists;
    /**
     * Becomes null when no playlist carries the training name, since it takes whatever
     * videosTreinamento returns before being handed to the adapter.
     */
    List<Video> videos;

    /**
     * The three lists filled in preencheListaVideos are parallel: the same index in
     * videoUrlCovers, videoTitles and videosUrl describes one video.
     */
    private List<String> videoUrlCovers;
    private List<String> videoTitles;

    Presenter_TreinamentoActivity presenter;

    private Dialog dialogYouTube;
    private Dialog dialogPDF;

    private List<String> videosUrl;

    //PDF VIEW

    private View pdfLayout;
    private WebView webView;

    private ProgressBar loader;
    private TextView loaderText;

    private Button pdfButton;

    //YOUTUBE PlAYER VARIABLES

    private YouTubePlayerView youTubePlayerView;
    private View youTubeLayout;
    private TextView closeYouTubeDialog;
    /**
     * Holds the live player from a successful initialization; it is null before any video opens
     * and again after the close text releases it.
     */
    private YouTubePlayer tocador;
    /**
     * Rebuilt for each video in inicializaVideo so it captures that video's id, and
     * showPlayerYouTube reads it when initializing the view.
     */
    private YouTubePlayer.OnInitializedListener onInitializedListener;



    /**
     * Set true only when a player finishes initializing, and read by onBackPressed to decide
     * whether back leaves fullscreen or leaves the screen.
     */
    private boolean isFullscreen = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treinamento);

        // Order matters: inicializando creates the lists and presenter that later steps use, and
        // referenciando must find pdfButton before eventos attaches its listener.
        inicializando();
        referenciando();
        eventos();
        preencheListaVideos();

    }

    //Funções iniciais
    private void inicializando() {

        presenter = new Presenter_TreinamentoActivity(this, this);

        playlists = new ArrayList<>();
        videos = new ArrayList<>();

        dialogYouTube = new Dialog(this);
        // requestWindowFeature has to run before the dialog gets its content, which happens later
        // in showPlayerYouTube and showDialogPDF.
        dialogYouTube.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogYouTube.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialogPDF = new Dialog(this);
        dialogPDF.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPDF.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The reply is asynchronous to this method and arrives through onObterListaSucessful,
        // onObterListaNotSucessful or onObterListaError.
        presenter.obterVideosConsultor();

        videoUrlCovers = new ArrayList<>();
        videoTitles = new ArrayList<>();
        videosUrl = new ArrayList<>();

    }

    private void referenciando() {
        pager = findViewById(R.id.cycleViewPagerVideos);
        pdfButton = findViewById(R.id.guiaButton);
    }

    private void eventos() {
        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPDF();

            }
        });

    }

    /**
     * Adds seven entries to each parallel list in matching order, so index 0 pairs
     * cover_agendamento.jpg with the first id and the title "Agendamento".
     */
    private void preencheListaVideos() {
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_agendamento.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_cadastro_cliente.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_cadastro_endereco.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_cupom_desconto.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_login.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_resumo_orcamento.jpg");
        videoUrlCovers.add(ValuesService.getStorage() + "consultoras/cover_selecao_item.jpg");

        videosUrl.add("MR2JzK-y5_g"); //agendamento
        videosUrl.add("5h7EQa86uks"); //cadastro de cliente
        videosUrl.add("5lea-Dx6b5Y"); //cadastro de endereço
        videosUrl.add("K5wavxZEkZo"); //cupom de desconto
        videosUrl.add("vboCWVkqDYc"); //login de consultora
        videosUrl.add("XMd9TWJAzKo"); //orçamento de serviço
        videosUrl.add("IdsaHO-nUG4"); //seleção de serviço

        videoTitles.add("Agendamento");
        videoTitles.add("Cadastro de Cliente");
        videoTitles.add("Cadastro de Endereço");
        videoTitles.add("Cupom de Desconto");
        videoTitles.add("Login");
        videoTitles.add("Resumo Orçamento");
        videoTitles.add("Seleção de Serviço");

    }


    //Configurando os widgets
    private void configurandoPager() {
        // The activity is passed both as context and as the adapter's listener, which is how a
        // tapped card reaches this activity.
        YoutubeVideosAdapter adapter= new YoutubeVideosAdapter(videos,this,this);
        pager.setAdapter(adapter);
    }



    //Criação da caixa de diálogo do PDF
    private void showDialogPDF(){
        // Each opening inflates a fresh layout and WebView, so the document is fetched again every
        // time the button is pressed.
        pdfLayout = getLayoutInflater().inflate(R.layout.treinamento_pdf_viewer_dialog,null);

        pdfLayout.setMinimumWidth(screenSize()[0]+5);
        pdfLayout.setMinimumHeight(screenSize()[1]+5);

        webView = pdfLayout.findViewById(R.id.webViewPDF);
        loader = pdfLayout.findViewById(R.id.progressLoadPDF);
        loaderText = pdfLayout.findViewById(R.id.progressLoadPDFText);
        // This local name hides the field; the field, reached through this.pdfLayout, stays the
        // inflated root that later becomes the dialog content.
        RelativeLayout pdfLayout = this.pdfLayout.findViewById(R.id.pdfRlayout);

        pdfLayout.setMinimumWidth(screenSize()[0]+5);
        pdfLayout.setMinimumHeight(screenSize()[1]+5);

        // Raised above the WebView so the spinner and its text stay visible while the page loads;
        // onPageFinished hides both.
        loader.bringToFront();
        loaderText.bringToFront();

        webView.getSettings().setJavaScriptEnabled(true);

        String myUrl= ValuesService.getStorage() + "consultoras/CONSULTORAS_final.pdf";

        // The WebView does not render PDF itself, so it loads the Google Docs viewer in embedded
        // mode with the storage address appended as its url parameter.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + myUrl);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loader.setVisibility(View.GONE);
                loaderText.setVisibility(View.GONE);
            }
        });




        // Uses the field, the inflated root, not the RelativeLayout local declared above.
        dialogPDF.setContentView(this.pdfLayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes and changes only width and height to
        // MATCH_PARENT; they are applied after show() so the shown window takes the full size.
        lp.copyFrom(dialogPDF.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogPDF.show();
        dialogPDF.getWindow().setAttributes(lp);

    }


    //YOUTUBE PlAYER CODE BELLOW

    private void showPlayerYouTube(){
        // A new layout and YouTubePlayerView are inflated on every call, so each video gets its
        // own player instance.
        youTubeLayout=getLayoutInflater().inflate(R.layout.treinamento_youtube_dialog,null);

        LinearLayout ll = youTubeLayout.findViewById(R.id.playerLayout);

        ll.setMinimumWidth(screenSize()[0]);
        ll.setMinimumHeight(screenSize()[1]);

        closeYouTubeDialog = youTubeLayout.findViewById(R.id.closeYoutubeDialog);

        youTubePlayerView = youTubeLayout.findViewById(R.id.youtubePlayer);

        closeYouTubeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYouTube.dismiss();
                // The next video gets a new player, so this one is released.
                if (tocador!=null) {
                    tocador.release();
                    tocador = null;
                }
            }
        });

        // Needs onInitializedListener to be assigned already; inicializaVideo sets it immediately
        // before calling this method.
        youTubePlayerView.initialize(ValuesService.getApiKey(),onInitializedListener);



        dialogYouTube.setContentView(youTubeLayout);
        // The dialog is not cancelable, so it closes only through the close text, which also
        // releases the player when one exists.
        dialogYouTube.setCancelable(false);
        dialogYouTube.show();

    }


    //FUNÇÕES AUXILIARES

    private List<Video> videosTreinamento(List<Playlist> playlists) {

        // Returns the videos of the first playlist whose name equals the text exactly; an empty
        // list or no match yields null.
        for (Playlist p : playlists)
            if (p.getNome().equals("Treinamento Consultor"))
                return p.getVideos();

        return null;
    }

    private void mensagemToast(String mensagem){
        Toast.makeText(getApplicationContext(),mensagem, Toast.LENGTH_SHORT).show();
    }

    /**
     * Matches the name of a YouTubeInitializationResult constant to a Portuguese toast; for
     * example "NETWORK_ERROR" asks the user to check the connection, and a name with no case shows
     * nothing.
     */
    private void youTubeErrorList(String message){

        //Todas as mensagens já estão traduzidas
        switch (message){
            case "CLIENT_LIBRARY_UPDATE_REQUIRED":
                mensagemToast("Seu YouTube está desatualizado! Atualize seu aplicativo para poder usar o player.");
                break;
            case "DEVELOPER_KEY_INVALID":
                mensagemToast("Houve um problema ao utilizar o YouTube: (Developer Key Connection)");
                break;
            case "ERROR_CONNECTING_TO_SERVICE":
                mensagemToast("Erro ao conectar ao serviço do YouTube!");
                break;
            case "INTERNAL_ERROR":
                mensagemToast("Erro interno");
                break;
            case "INVALID_APPLICATION_SIGNATURE":
                mensagemToast("Houve um problema ao utilizar o YouTube: (Application signature incorrect)");
                break;
            case "NETWORK_ERROR":
                mensagemToast("Erro ao conectar à rede! Verifique sua conexão.");
                break;
            case "SERVICE_DISABLED":
                mensagemToast("Serviço do YouTube está desabilitado neste dispositivo");
                break;
            case "SERVICE_INVALID":
                mensagemToast("Houve um problema ao utilizar o YouTube: (Service not valid)");
                break;
            case "SERVICE_MISSING":
                mensagemToast("Este dispositivo não possui o aplicativo do YouTube instalado. Instale-o para visualizar os vídeos");
                break;
            case "SERVICE_VERSION_UPDATE_REQUIRED":
                mensagemToast("Seu YouTube está desatualizado! Atualize seu aplicativo para poder usar o player.");
                break;
            case "UNKNOWN_ERROR":
                mensagemToast("Erro desconhecido!");
                break;
        }

    }

    /**
     * Reads the default display size in pixels and returns it as {width, height}, so a 1080 by
     * 1920 screen gives {1080, 1920}.
     */
    private int[] screenSize(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x,size.y};
    }



    @Override
    public void onObterListaSucessful(List<Playlist> playlists) {
        // The carousel adapter is only created here, so the pager stays empty until the presenter
        // reports success.
        this.playlists = playlists;
        videos=videosTreinamento(this.playlists);
        configurandoPager();
    }

    @Override
    public void onObterListaNotSucessful() {
        // Covers a reply that came back without usable playlists, while onObterListaError covers a
        // failed connection to the server.
        IntentUtils.exibirToaster(this,"Não foi possível obter as playlists!");
    }

    @Override
    public void onObterListaError() {
        IntentUtils.exibirToaster(this,"Falha na conexão com o servidor!");
    }

    @Override
    public void inicializaVideo(final String videoLink) {

             // videoLink is final so this anonymous listener can capture it and load that video
             // once the player is ready.
             onInitializedListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    tocador=player;

                    // loadVideo takes the YouTube video id and starts playback; fullscreen and the
                    // minimal style are then applied to the same player.
                    player.loadVideo(videoLink);

                    player.setFullscreen(true);

                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);

                    isFullscreen=true;
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    // name() gives the enum constant's identifier, which is the text
                    // youTubeErrorList switches on.
                    String message = result.name();
                    youTubeErrorList(message);
                }
            };

        showPlayerYouTube();
    }

    @Override
    public void onBackPressed() {
        // While a player is open, the first back press only leaves fullscreen. A later press
        // releases the player, when one exists, and opens HomeActivity.
        if (isFullscreen&&tocador!=null){
            tocador.setFullscreen(false);
            isFullscreen=false;
        }
        else{
            if(tocador!=null)
                tocador.release();
            // Back outside fullscreen always moves to HomeActivity through IntentUtils, whether or
            // not a player was open.
            IntentUtils.iniciarIntent(this,HomeActivity.class);
        }
    }
}
