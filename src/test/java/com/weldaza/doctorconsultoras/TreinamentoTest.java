/*
 * Robolectric tests of the training screen against the server data in servidor, from TesteApp.
 * Each test logs in, builds TreinamentoActivity and hands esperar a condition that holds once the
 * playlist reaches the video pager. It then checks the carousel, the player dialog, the PDF guide
 * dialog or a refused playlist request. Glide is reset before each test, and the refusing test
 * empties the server's tokens and restores them in a finally block.
 */
package com.weldaza.doctorconsultoras;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.MVP.views.TreinamentoActivity;
import com.weldaza.doctorconsultoras.services.ValuesService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TreinamentoTest extends TesteApp {

    /**
     * Glide is one static engine: a cover load that an earlier test left unfinished (its answer to the
     * main thread dropped when that test ended) would hold every later load of the same cover.
     */
    @Before
    public void glideNovo() throws Exception {
        // getDeclaredMethod with setAccessible reaches tearDown whatever its access, and null is
        // the receiver because the method is static.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Logs in, drops the screens that login started, and opens the training screen. */
    private TreinamentoActivity abrirTreinamento() {
        // The loop below calls proximaIntent until it gives null, so a later proximaIntent on the
        // training screen sees only intents that screen starts.
        Activity autenticador = logar(CONSULTORA);
        while (proximaIntent(autenticador) != null) ;
        return Robolectric.buildActivity(TreinamentoActivity.class).setup().get();
    }

    /** The page showing the video with this title, once the server's list has reached the pager. */
    private static View pagina(TreinamentoActivity tela, String titulo) {
        ViewGroup pager = tela.findViewById(R.id.cycleViewPagerVideos);
        // A one-element array is used because the lambda may only capture effectively final
        // locals; a later matching child overwrites an earlier one.
        View[] achada = new View[1];
        esperar(() -> {
            // Only pages the ViewPager has already created are its children, so a title far from
            // the current page may not be found.
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView texto = pager.getChildAt(i).findViewById(R.id.videoTitle);
                if (texto.getText().toString().equals(titulo)) {
                    achada[0] = pager.getChildAt(i);
                }
            }
            return achada[0] != null;
        });
        return achada[0];
    }

    /** The videos the server holds in the playlist named "Treinamento Consultor" (the seed lists another first). */
    private JsonArray videosTreinamento() {
        for (JsonElement playlist : servidor.lista("playlists")) {
            if (playlist.getAsJsonObject().get("nome").getAsString().equals("Treinamento Consultor")) {
                return playlist.getAsJsonObject().getAsJsonArray("videos");
            }
        }
        // A missing playlist fails the test here rather than as a null later.
        throw new AssertionError("sem playlist de treinamento");
    }

    @Test
    public void carrosselMostraOsVideosDaPlaylistDeTreinamentoComCapa() {
        TreinamentoActivity tela = abrirTreinamento();
        JsonArray videos = videosTreinamento();
        View pagina = pagina(tela, videos.get(0).getAsJsonObject().get("nome").getAsString());
        // The adapter must have exactly one page per video of the playlist, so an extra or a
        // dropped video fails.
        assertEquals(videos.size(), ((ViewPager) tela.findViewById(R.id.cycleViewPagerVideos)).getAdapter().getCount());
        ImageView capa = pagina.findViewById(R.id.videoCover);
        // The cover counts as shown once Glide sets a drawable on it; the reset in glideNovo keeps
        // an earlier test's load from holding it.
        esperar(() -> capa.getDrawable() != null);
    }

    @Test
    public void paginaAbrePlayerComOVideoEVoltarLevaAHome() {
        TreinamentoActivity tela = abrirTreinamento();
        JsonObject video = videosTreinamento().get(0).getAsJsonObject();
        // performClick gives true only if the page has a click listener, so an unclickable page
        // fails here.
        assertTrue(pagina(tela, video.get("nome").getAsString()).performClick());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup player = dialog.findViewById(R.id.youtubePlayer);
        assertEquals("Vídeo: " + video.get("url").getAsString(), ((TextView) player.getChildAt(0)).getText().toString());
        assertTrue(dialog.findViewById(R.id.closeYoutubeDialog).performClick());
        assertFalse(dialog.isShowing());

        // Closing released the player: Back goes Home at once.
        tela.onBackPressed();
        assertEquals(HomeActivity.class.getName(), proximaIntent(tela).getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void guiaAbreOVisualizadorDoPdfDoStorage() {
        TreinamentoActivity tela = abrirTreinamento();
        clicar(tela, R.id.guiaButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = dialog.findViewById(R.id.webViewPDF);
        String visualizador = "https://docs.google.com/gview?embedded=true&url=" + ValuesService.getStorage() + "consultoras/CONSULTORAS_final.pdf";
        assertEquals(visualizador, shadowOf(web).getLastLoadedUrl());

        // The loading text stays until the viewer page finishes.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressLoadPDF).getVisibility());
        // Robolectric's WebView loads nothing, so the page finish is sent by hand to the client
        // the screen registered.
        shadowOf(web).getWebViewClient().onPageFinished(web, visualizador);
        assertEquals(View.GONE, dialog.findViewById(R.id.progressLoadPDF).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.progressLoadPDFText).getVisibility());
    }

    @Test
    public void servidorRecusandoALista_avisaENaoMontaOCarrossel() {
        logar(CONSULTORA);
        // A copy is kept so the emptied token map can be refilled in finally, even when an
        // assertion fails.
        Map<String, JsonObject> tokens = new HashMap<>(servidor.tokens);
        servidor.tokens.clear();
        try {
            TreinamentoActivity tela = Robolectric.buildActivity(TreinamentoActivity.class).setup().get();
            esperar(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Não foi possível obter as playlists!", ShadowToast.getTextOfLatestToast());
            // No adapter means the carousel was never built from the refused list.
            assertNull(((ViewPager) tela.findViewById(R.id.cycleViewPagerVideos)).getAdapter());
        } finally {
            servidor.tokens.putAll(tokens);
        }
    }
}
