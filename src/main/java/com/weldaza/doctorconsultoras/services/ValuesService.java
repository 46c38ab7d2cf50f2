package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.domain.enums.VersoesDeAPI;

/**
 * Fixed app settings. The API runs on this machine.
 */
public class ValuesService {
    public static final String URL_SERVIDOR = "http://localhost:8089/";
    /** ClickSign's host (a constant, for ClickSignAPI's annotations) and its account token. */
    public static final String URL_CLICKSIGN = URL_SERVIDOR + "clicksign/";
    public static final String CLICKSIGN_ACCESS_TOKEN = "c1e5a9d2-3b7f-4f60-8e2a-5d9b0c4f7a13";
    private static final VersoesDeAPI VERSAO_API = VersoesDeAPI.Local;
    /** Hosts of ViaCEP and Google's geocoding: the API server stands in for both. */
    public static final String URL_VIACEP = URL_SERVIDOR + "viacep/";
    public static final String URL_GOOGLE_MAPS = URL_SERVIDOR + "maps/";

    public static String getUrlApi() {
        return URL_SERVIDOR;
    }

    public static VersoesDeAPI getVersaoAPI() {
        return VERSAO_API;
    }

    public static String getStorage() {
        return URL_SERVIDOR + "storage/";
    }

    public static String getDefaultUrlfoto() {
        return getStorage() + "consultoras/default_profile_pic.png";
    }

    public static String getClicksignAccessToken() {
        return CLICKSIGN_ACCESS_TOKEN;
    }

    /**
     * YouTube Android Player API key.
     */
    public static String getApiKey() {
        return "YOUR_YOUTUBE_API_KEY";
    }

    /**
     * Salt of Seguranca.md5; the API must use the same value.
     */
    public static String getGuid() {
        return "6f1c2a3e-8b4d-4e5f-9a7b-0c1d2e3f4a5b";
    }
}
