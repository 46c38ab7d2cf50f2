// Stand-in API: the calls of home, drawer and first access (blog posts, ClickSign).
package com.weldaza.stubapi;

import com.google.gson.JsonObject;

import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;

class RotasHome {
    static void registrar(ServidorApi api) {
        api.rota("GET", "api/v1/blogposts", r -> ok(api.lista("blogposts")));

        // ClickSign API v1 (ValuesService.URL_CLICKSIGN): the account's documents, each with its signers.
        api.rota("GET", "clicksign/api/v1/documents", r -> {
            if (api.buscar("contasClickSign", "access_token", r.query.get("access_token")) == null) {
                return erro(401, "access_token inválido");
            }
            JsonObject resposta = new JsonObject();
            // Any known access_token gets every stored document here, while ClickSign answers only
            // the documents of that token's own account.
            resposta.add("documents", api.lista("documentosClickSign"));
            return ok(resposta);
        });

        api.rota("GET", "clicksign/api/v1/documents/([^/]+)", r -> {
            if (api.buscar("contasClickSign", "access_token", r.query.get("access_token")) == null) {
                return erro(401, "access_token inválido");
            }
            JsonObject documento = api.buscar("documentosClickSign", "key", r.parametros.group(1));
            if (documento == null) {
                return erro(404, "Documento não encontrado");
            }
            JsonObject resposta = new JsonObject();
            resposta.add("document", documento);
            return ok(resposta);
        });
    }
}
