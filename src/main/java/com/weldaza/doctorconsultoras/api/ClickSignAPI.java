/*
 * Retrofit calls to the document signing service, where each path begins with the
 * ValuesService.URL_CLICKSIGN constant.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Documentos;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.PegarDocumento;
import com.weldaza.doctorconsultoras.services.ValuesService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClickSignAPI {
    /**
     * The document key fills the {key} segment, and the token goes as access_token.
     */
    @GET(ValuesService.URL_CLICKSIGN + "api/v1/documents/{key}")
    Call<PegarDocumento> obterDocumentoEspecifico(@Path("key") String key, @Query("access_token") String token);

    /**
     * The access token is built into the path string from a constant, so this call takes no
     * parameters.
     */
    @GET(ValuesService.URL_CLICKSIGN + "api/v1/documents?access_token=" + ValuesService.CLICKSIGN_ACCESS_TOKEN)
    Call<Documentos> pegarTodosDocumentos();
}
