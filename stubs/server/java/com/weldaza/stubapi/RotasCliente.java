// Stand-in API: the calls of clients, leads, addresses, units, ViaCEP and Google geocoding.
package com.weldaza.stubapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.UUID;

import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;

class RotasCliente {
    static void registrar(ServidorApi api) {
        // api/ClienteExistenteAPI: every criterion given (not empty) must match; none given finds nobody.
        api.rota("GET", "api/v1/cliente/identificar", r -> {
            String nome = normalizar(r.query.get("Nome")), email = normalizar(r.query.get("Email"));
            String cpfCnpj = digitos(r.query.get("CpfCnpj")), telefone = digitos(r.query.get("Telefone"));
            JsonArray encontrados = new JsonArray();
            if (nome.isEmpty() && email.isEmpty() && cpfCnpj.isEmpty() && telefone.isEmpty()) {
                return ok(encontrados);
            }
            for (JsonElement e : api.lista("clientes")) {
                JsonObject c = e.getAsJsonObject();
                if (normalizar(texto(c, "nome")).contains(nome) && normalizar(texto(c, "email")).contains(email)
                        && digitos(texto(c, "cpfCnpj")).contains(cpfCnpj) && telefones(c).contains(telefone)) {
                    encontrados.add(c);
                }
            }
            return ok(encontrados);
        });

        // api/ClienteAPI.salvarLead: body ClienteViewModel; answers the stored client.
        api.rota("POST", "api/v1/cliente/lead", r -> {
            JsonObject lead = r.json().getAsJsonObject();
            if (texto(lead, "nome").trim().isEmpty()) {
                return erro(400, "O nome do lead é obrigatório");
            }
            lead.addProperty("guid", UUID.randomUUID().toString());
            lead.addProperty("dataCriacao", ServidorApi.agora());
            JsonObject telefone = new JsonObject();
            telefone.addProperty("numero", texto(lead, "telefoneLead"));
            JsonArray telefones = new JsonArray();
            telefones.add(telefone);
            lead.add("listaTelefones", telefones);
            return ok(api.inserir("clientes", lead));
        });

        // api/EnderecoAPI. A deleted address keeps its row, with dataExclusao; the app leaves it out.
        api.rota("GET", "api/v1/endereco/cliente", r -> ok(api.doCliente("enderecos", r.inteiro("clienteid"))));

        api.rota("GET", "api/v1/endereco/id", r -> {
            JsonObject endereco = api.buscar("enderecos", "id", r.inteiro("enderecoId"));
            return endereco == null ? erro(404, "Endereço não encontrado") : ok(endereco);
        });

        // Body: EnderecoViewModel (id 0).
        api.rota("POST", "api/v1/endereco", r -> {
            JsonObject endereco = r.json().getAsJsonObject();
            if (api.buscar("clientes", "id", endereco.get("clienteId").getAsInt()) == null) {
                return erro(404, "Cliente não encontrado");
            }
            endereco.addProperty("guid", UUID.randomUUID().toString());
            endereco.addProperty("dataCriacao", ServidorApi.agora());
            // A typed address (no ViaCEP code) answers an empty codigoIbge, as the app checks it.
            endereco.addProperty("codigoIbge", texto(endereco, "codigoIbge"));
            return ok(api.inserir("enderecos", endereco));
        });

        // Body: EnderecoViewModel with the stored id; its fields replace the stored ones.
        api.rota("PUT", "api/v1/endereco", r -> {
            JsonObject alteracao = r.json().getAsJsonObject();
            JsonObject endereco = api.buscar("enderecos", "id", alteracao.get("id").getAsInt());
            if (endereco == null || endereco.has("dataExclusao")) {
                return erro(404, "Endereço não encontrado");
            }
            ServidorApi.alterar(endereco, alteracao);
            endereco.addProperty("dataModificacao", ServidorApi.agora());
            return ok(endereco);
        });

        api.rota("DELETE", "api/v1/endereco", r -> {
            JsonObject endereco = api.buscar("enderecos", "id", r.inteiro("enderecoId"));
            if (endereco == null || endereco.has("dataExclusao")) {
                return erro(404, "Endereço não encontrado");
            }
            endereco.addProperty("dataExclusao", ServidorApi.agora());
            return ok(endereco);
        });

        // api/OrdemServicoAPI.get("cliente"): the client's orders as stored.
        api.rota("GET", "api/v1/ordemservico/cliente", r -> ok(api.doCliente("ordensServico", r.inteiro("clienteid"))));

        // api/UnidadeAPI: the bare id of the unit that serves the city.
        api.rota("GET", "api/v1/unidade/codigoIbge", r -> {
            for (JsonElement e : api.lista("unidades")) {
                for (JsonElement codigo : e.getAsJsonObject().getAsJsonArray("codigosIbge")) {
                    if (codigo.getAsString().equals(r.query.get("codigoIBGE"))) {
                        return ok(e.getAsJsonObject().get("id"));
                    }
                }
            }
            return erro(404, "Nenhuma unidade atende este município");
        });

        // ViaCEP (ws/{cep}/json/): a bad format is refused; a CEP not in the table is {"erro": true}.
        api.rota("GET", "viacep/ws/([^/]*)/json", r -> {
            String cep = r.parametros.group(1);
            if (!cep.matches("\\d{8}")) {
                return erro(400, "CEP inválido");
            }
            JsonObject linha = api.buscar("ceps", "cep", cep);
            JsonObject resposta = new JsonObject();
            if (linha == null) {
                resposta.addProperty("erro", true);
                return ok(resposta);
            }
            resposta.addProperty("cep", cep.substring(0, 5) + "-" + cep.substring(5));
            // Only these fields are copied, while ViaCEP also answers others, such as ddd, gia and
            // siafi.
            for (String campo : new String[]{"logradouro", "complemento", "bairro", "localidade", "uf", "ibge"}) {
                resposta.addProperty(campo, texto(linha, campo));
            }
            return ok(resposta);
        });

        // Google geocoding: address "logradouro,bairro,cidade" ('+' for spaces) against the CEP table;
        // only rows with coordinates can be located.
        api.rota("GET", "maps/maps/api/geocode/json", r -> {
            JsonArray resultados = new JsonArray();
            // Any key parameter is ignored here, while Google's Geocoding API answers status
            // REQUEST_DENIED to a request without a valid key.
            String[] partes = (r.query.getOrDefault("address", "").replace('+', ' ') + ",,").split(",", -1);
            for (JsonElement e : api.lista("ceps")) {
                JsonObject linha = e.getAsJsonObject();
                // Each of the three parts must equal the row's field exactly after normalizing,
                // while Google parses free-form address text loosely and can still locate partial
                // or reordered addresses.
                if (linha.has("lat") && normalizar(texto(linha, "logradouro")).equals(normalizar(partes[0]))
                        && normalizar(texto(linha, "bairro")).equals(normalizar(partes[1]))
                        && normalizar(texto(linha, "localidade")).equals(normalizar(partes[2]))) {
                    JsonObject local = new JsonObject();
                    local.add("lat", linha.get("lat"));
                    local.add("lng", linha.get("lng"));
                    JsonObject geometria = new JsonObject();
                    geometria.add("location", local);
                    // Each result carries only formatted_address and geometry.location, while
                    // Google's results also carry fields such as address_components, place_id and
                    // types.
                    JsonObject resultado = new JsonObject();
                    resultado.addProperty("formatted_address", texto(linha, "logradouro") + " - " + texto(linha, "bairro") + ", " + texto(linha, "localidade") + " - " + texto(linha, "uf"));
                    resultado.add("geometry", geometria);
                    resultados.add(resultado);
                    // The break keeps at most one result, while Google may answer several
                    // candidates for an ambiguous address.
                    break;
                }
            }
            JsonObject resposta = new JsonObject();
            resposta.add("results", resultados);
            resposta.addProperty("status", resultados.size() > 0 ? "OK" : "ZERO_RESULTS");
            return ok(resposta);
        });
    }

    private static String texto(JsonObject registro, String campo) {
        JsonElement valor = registro.get(campo);
        return valor == null || valor.isJsonNull() ? "" : valor.getAsString();
    }

    /** Lower case, without accents or surrounding blanks: how names are compared. */
    private static String normalizar(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String telefones(JsonObject cliente) {
        StringBuilder todos = new StringBuilder(digitos(texto(cliente, "telefoneLead")));
        if (cliente.has("listaTelefones")) {
            for (JsonElement t : cliente.getAsJsonArray("listaTelefones")) {
                todos.append(' ').append(digitos(texto(t.getAsJsonObject(), "numero")));
            }
        }
        return todos.toString();
    }
}
