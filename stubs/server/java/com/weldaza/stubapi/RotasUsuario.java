// Stand-in API: the user calls of api/UsuarioAPI (login, user by guid, update).
package com.weldaza.stubapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;

/**
 * Login matches nomeUsuario and the already-hashed senha against the seeded consultant as plain
 * strings; each login or guid lookup issues a fresh token kept in api.tokens with no expiry check,
 * expires being only reported; the PUT overwrites any sent field except Senha.
 */
class RotasUsuario {
    /** How long an issued token lasts. */
    static final long VALIDADE_TOKEN_MS = 12 * 60 * 60 * 1000L;

    static void registrar(ServidorApi api) {
        // Form fields nomeUsuario and senha; senha is the app's salted MD5 of the password.
        api.rota("POST", "api/v1/usuarios", r -> {
            Map<String, String> form = r.formulario();
            JsonObject consultor = api.buscar("consultores", "NomeUsuario", form.get("nomeUsuario"));
            if (consultor == null || !consultor.get("Senha").getAsString().equals(form.get("senha"))) {
                return erro(401, "Usuário ou senha incorretos");
            }
            return ok(usuario(api, consultor));
        });

        api.rota("GET", "api/v1/usuarios/guid", r -> {
            JsonObject consultor = api.buscar("consultores", "GUID", r.query.get("guid"));
            return consultor == null ? erro(404, "Usuário não encontrado") : ok(usuario(api, consultor));
        });

        // Body: UsuarioViewModel, whose keys are the consultant's own.
        api.rota("PUT", "api/v1/usuarios", r -> {
            JsonObject alteracao = r.json().getAsJsonObject();
            JsonObject consultor = api.buscar("consultores", "Id", alteracao.get("Id").getAsInt());
            if (consultor == null) {
                return erro(404, "Usuário não encontrado");
            }
            alteracao.remove("Senha");
            ServidorApi.alterar(consultor, alteracao);
            return ok(semSenha(consultor));
        });
    }

    /** The login answer: a JSON string whose text is the user object, with a new token. */
    private static JsonPrimitive usuario(ServidorApi api, JsonObject consultor) {
        String token = UUID.randomUUID().toString();
        api.tokens.put(token, consultor);

        JsonObject local = new JsonObject();
        for (Map.Entry<String, JsonElement> campo : semSenha(consultor).entrySet()) {
            String nome = campo.getKey();
            local.add(nome.equals("CPF") ? "cpf" : nome.equals("GUID") ? "guid" : Character.toLowerCase(nome.charAt(0)) + nome.substring(1), campo.getValue());
        }
        JsonObject usuario = new JsonObject();
        usuario.addProperty("token", token);
        usuario.addProperty("expires", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + VALIDADE_TOKEN_MS)));
        usuario.add("dadosParaLocalStorage", local);
        usuario.add("dadosCompleto", semSenha(consultor));
        return new JsonPrimitive(usuario.toString());
    }

    private static JsonObject semSenha(JsonObject consultor) {
        JsonObject copia = consultor.deepCopy();
        copia.remove("Senha");
        return copia;
    }
}
