// Stand-in API: the calls of scheduling (api/AgendamentoAPI) and the client's CPF/CNPJ update.
// A day's free slots are the hours of the order's unit technicians ("tecnicos", each with its
// "horarios") less the bookings ("agendamentos") that hold them; an order's unbooked items are
// booked in groups that fit one visit.
package com.weldaza.stubapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.weldaza.stubapi.ServidorApi.GSON;
import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;
import static com.weldaza.stubapi.ServidorApi.tokenValido;

class RotasAgendamento {
    /** One visit lasts at most one period: a group's items add up to 240 minutes (one item may pass it). */
    static final int DURACAO_MAXIMA_VISITA = 240;
    /** How many days ahead a free day is looked for. */
    static final int DIAS_BUSCA = 60;

    static void registrar(ServidorApi api) {
        // dia: "yyyy-MM-dd HH:mm:ss Z" (now, first load) or "yyyy/MM/dd" (a day picked in the calendar).
        api.rota("GET", "api/v1/agendamento/disponibilidadePerfeitalojaId", r -> {
            if (!tokenValido(r)) return erro(401, "Token inválido");
            JsonObject os = api.buscar("ordensServico", "id", r.inteiro("ordemServicoId"));
            if (os == null) return erro(404, "Ordem de serviço não encontrada");
            if (os.getAsJsonArray("itens").size() == 0) return new ServidorApi.Resposta(204, null);
            return ok(agendamentoPerfeito(api, os, LocalDate.parse(r.query.get("dia").substring(0, 10).replace('/', '-')), r.inteiro("numDias")));
        });

        // Body: NovoAgendamentoPorObjeto. Answers the order's next group, or no body once all is booked.
        api.rota("POST", "api/v1/agendamento/objetoloja", r -> {
            if (!tokenValido(r)) return erro(401, "Token inválido");
            JsonObject agendamento = r.json().getAsJsonObject();
            JsonObject os = api.buscar("ordensServico", "id", agendamento.get("ordemServicoId").getAsInt());
            if (os == null) return erro(404, "Ordem de serviço não encontrada");
            LocalDate dia = GSON.fromJson(agendamento.get("data"), Date.class).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            if (!dia.isAfter(LocalDate.now())) return erro(400, "Data inválida! Escolha uma data a partir de amanhã.");

            List<JsonObject> itens = new ArrayList<>();
            for (JsonElement servico : agendamento.getAsJsonArray("servicosObj")) {
                JsonObject item = item(os, servico.getAsJsonObject().get("id").getAsInt());
                if (item == null || !itensPendentes(os).contains(item)) return erro(400, "Item já agendado ou fora da ordem de serviço");
                itens.add(item);
            }
            JsonObject horario = horariosLivres(api, os.get("unidadeId").getAsInt(), dia)
                    .get(agendamento.get("horaInicio").getAsString() + "-" + agendamento.get("horaFim").getAsString());
            if (horario == null || !ids(horario.getAsJsonArray("tecnicos")).containsAll(ids(agendamento.getAsJsonArray("tecnicosObj")))) {
                return erro(409, "Horário indisponível, escolha outro");
            }

            agendamento.addProperty("data", dia + "T00:00:00");
            api.inserir("agendamentos", agendamento);
            for (JsonObject item : itens) {
                item.addProperty("agendamentoId", agendamento.get("id").getAsInt());
            }
            return itensPendentes(os).isEmpty() ? new ServidorApi.Resposta(204, null) : ok(agendamentoPerfeito(api, os, dia, 1));
        });

        // Body: the order id, bare. One line per booking, in date and time order.
        api.rota("POST", "api/v1/agendamento/obterresumoloja", r -> {
            if (!tokenValido(r)) return erro(401, "Token inválido");
            int ordemServicoId = r.json().getAsInt();
            JsonObject os = api.buscar("ordensServico", "id", ordemServicoId);
            if (os == null) return erro(404, "Ordem de serviço não encontrada");
            List<JsonObject> agendamentos = new ArrayList<>();
            for (JsonElement e : api.lista("agendamentos")) {
                JsonObject agendamento = e.getAsJsonObject();
                if (agendamento.get("ordemServicoId").getAsInt() == ordemServicoId && !cancelado(agendamento)) {
                    agendamentos.add(agendamento);
                }
            }
            agendamentos.sort((a, b) -> (a.get("data").getAsString() + a.get("horaInicio").getAsString()).compareTo(b.get("data").getAsString() + b.get("horaInicio").getAsString()));
            JsonArray resumo = new JsonArray();
            for (JsonObject agendamento : agendamentos) {
                List<String> servicos = new ArrayList<>();
                for (JsonElement item : os.getAsJsonArray("itens")) {
                    JsonElement id = item.getAsJsonObject().get("agendamentoId");
                    if (!vazio(id) && id.getAsInt() == agendamento.get("id").getAsInt()) {
                        servicos.add(item.getAsJsonObject().get("descricao").getAsString());
                    }
                }
                JsonObject linha = new JsonObject();
                linha.addProperty("servicos", String.join(", ", servicos));
                linha.add("data", agendamento.get("data"));
                linha.add("horario", agendamento.get("horaInicio"));
                resumo.add(linha);
            }
            return ok(resumo);
        });

        // Query clienteId and cpfCnpj, no body: stored on the client and on the client of its orders.
        api.rota("PUT", "api/v1/cliente/atualizarCpfCnpj", r -> {
            JsonObject cliente = api.buscar("clientes", "id", r.inteiro("clienteId"));
            if (cliente == null) return erro(404, "Cliente não encontrado");
            cliente.addProperty("cpfCnpj", r.query.get("cpfCnpj"));
            for (JsonElement os : api.lista("ordensServico")) {
                if (os.getAsJsonObject().get("clienteId").getAsInt() == cliente.get("id").getAsInt() && os.getAsJsonObject().has("cliente")) {
                    os.getAsJsonObject().getAsJsonObject("cliente").addProperty("cpfCnpj", r.query.get("cpfCnpj"));
                }
            }
            return ok(cliente);
        });
    }

    /**
     * The order's next group and the free slots of the first days, from dia on (never before
     * tomorrow), that have any; with a message when the first such day is not the one asked.
     */
    static JsonObject agendamentoPerfeito(ServidorApi api, JsonObject os, LocalDate dia, int numDias) {
        LocalDate inicio = dia.isAfter(LocalDate.now()) ? dia : LocalDate.now().plusDays(1);
        JsonArray dias = new JsonArray();
        for (LocalDate d = inicio; dias.size() < numDias && d.isBefore(inicio.plusDays(DIAS_BUSCA)); d = d.plusDays(1)) {
            Map<String, JsonObject> livres = horariosLivres(api, os.get("unidadeId").getAsInt(), d);
            if (!livres.isEmpty()) {
                JsonObject horarios = new JsonObject();
                horarios.addProperty("dia", d + "T00:00:00");
                horarios.add("horariosPerfeitos", GSON.toJsonTree(livres.values()));
                dias.add(horarios);
            }
        }
        JsonObject disponibilidade = new JsonObject();
        disponibilidade.add("dia", dias);
        JsonArray grupo = new JsonArray();
        int duracao = 0;
        for (JsonObject item : itensPendentes(os)) {
            if (grupo.size() > 0 && duracao + item.get("duracao").getAsInt() > DURACAO_MAXIMA_VISITA) break;
            duracao += item.get("duracao").getAsInt();
            grupo.add(item);
        }
        JsonObject resposta = new JsonObject();
        resposta.add("disponibilidadePerfeita", disponibilidade);
        if (grupo.size() > 0) {
            resposta.add("ordemServicoItens", grupo);
        }
        resposta.add("ordemServico", os);
        if (dias.size() > 0 && !dias.get(0).getAsJsonObject().get("dia").getAsString().startsWith(inicio.toString())) {
            resposta.addProperty("mensagemModificacaoDia", "Sem horários em " + inicio.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + ": mostrando o próximo dia livre.");
        }
        return resposta;
    }

    /** A day's free slots of the unit, by "horaInicio-horaFim", each with the technicians free in it. */
    static Map<String, JsonObject> horariosLivres(ServidorApi api, int unidadeId, LocalDate dia) {
        Map<String, JsonObject> livres = new TreeMap<>();
        for (JsonElement e : api.lista("tecnicos")) {
            JsonObject tecnico = e.getAsJsonObject();
            if (tecnico.get("unidadeId").getAsInt() != unidadeId) continue;
            for (JsonElement h : tecnico.getAsJsonArray("horarios")) {
                String inicio = h.getAsJsonObject().get("horaInicio").getAsString();
                String fim = h.getAsJsonObject().get("horaFim").getAsString();
                if (ocupado(api, tecnico.get("id").getAsInt(), dia, inicio, fim)) continue;
                JsonObject horario = livres.computeIfAbsent(inicio + "-" + fim, k -> {
                    JsonObject novo = new JsonObject();
                    novo.addProperty("horaInicio", inicio);
                    novo.addProperty("horaFim", fim);
                    novo.add("tecnicos", new JsonArray());
                    return novo;
                });
                JsonObject resumido = new JsonObject();
                resumido.add("id", tecnico.get("id"));
                horario.getAsJsonArray("tecnicos").add(resumido);
            }
        }
        return livres;
    }

    /** Whether a booking that is not cancelled holds the technician on that day in hours that overlap. */
    static boolean ocupado(ServidorApi api, int tecnicoId, LocalDate dia, String inicio, String fim) {
        for (JsonElement e : api.lista("agendamentos")) {
            JsonObject agendamento = e.getAsJsonObject();
            if (cancelado(agendamento) || !agendamento.get("data").getAsString().startsWith(dia.toString())
                    || agendamento.get("horaInicio").getAsString().compareTo(fim) >= 0 || agendamento.get("horaFim").getAsString().compareTo(inicio) <= 0) {
                continue;
            }
            for (JsonElement tecnico : agendamento.getAsJsonArray("tecnicosObj")) {
                if (tecnico.getAsJsonObject().get("id").getAsInt() == tecnicoId) return true;
            }
        }
        return false;
    }

    static boolean cancelado(JsonObject agendamento) {
        return agendamento.has("cancelado") && agendamento.get("cancelado").getAsBoolean();
    }

    /** The order's items still to book: not booked and not excluded. */
    static List<JsonObject> itensPendentes(JsonObject os) {
        List<JsonObject> itens = new ArrayList<>();
        for (JsonElement e : os.getAsJsonArray("itens")) {
            JsonObject item = e.getAsJsonObject();
            if (vazio(item.get("agendamentoId")) && vazio(item.get("dataExclusao"))) {
                itens.add(item);
            }
        }
        return itens;
    }

    static JsonObject item(JsonObject os, int id) {
        for (JsonElement e : os.getAsJsonArray("itens")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonElement> ids(JsonArray objetos) {
        List<JsonElement> ids = new ArrayList<>();
        for (JsonElement objeto : objetos) ids.add(objeto.getAsJsonObject().get("id"));
        return ids;
    }

    static boolean vazio(JsonElement valor) {
        return valor == null || valor.isJsonNull();
    }
}
