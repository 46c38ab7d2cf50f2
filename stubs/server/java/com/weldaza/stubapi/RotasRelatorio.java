// Stand-in API: the consultant's reports of api/RelatorioAPI, computed from the orders
// ("ordensServico") and bookings ("agendamentos") the server holds for that consultant and period.
package com.weldaza.stubapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

import static com.weldaza.stubapi.ServidorApi.ok;

class RotasRelatorio {
    /** C#'s default date: what a record that was never deleted answers as dataExclusao. */
    static final String SEM_EXCLUSAO = "0001-01-01T00:00:00";
    static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void registrar(ServidorApi api) {
        // Every body is RelatorioConsultorFilter: {"usuarioId": n, "periodo": "yyyy-MM-ddTHH:mm:ss"}.

        // The period's cycle: days 1 to 15 of its month, or day 16 to the month's end. One row per
        // order whose first live booking falls in it, with the consultant's commission rate
        // ("relatorios") and the order's payment state ("pagamentos", open when none).
        rota(api, "comissaoconsultores", (usuarioId, periodo) -> {
            LocalDate inicio = periodo.withDayOfMonth(periodo.getDayOfMonth() < 16 ? 1 : 16);
            LocalDate fim = periodo.getDayOfMonth() < 16 ? periodo.withDayOfMonth(15) : periodo.withDayOfMonth(periodo.lengthOfMonth());
            JsonObject taxa = api.buscar("relatorios", "usuarioId", usuarioId);
            double percentual = taxa == null ? 0 : taxa.get("percentualComissao").getAsDouble();
            JsonArray lista = new JsonArray();
            for (JsonObject os : ordens(api, usuarioId)) {
                List<JsonObject> agendamentos = agendamentosAtivos(api, os);
                LocalDate dia = agendamentos.isEmpty() ? null : data(agendamentos.get(0).get("data"));
                if (dia == null || dia.isBefore(inicio) || dia.isAfter(fim)) {
                    continue;
                }
                double valor = os.get("valorFinal").getAsDouble();
                JsonObject linha = linha(api, os);
                linha.addProperty("comissao", Math.round(valor * percentual) / 100.0);
                linha.addProperty("dataAgendamento", dia.format(DIA));
                lista.add(linha);
            }
            return lista;
        });

        // Quotes made per month of the period's year, from January to the period's month.
        rota(api, "metasconsultores", (usuarioId, periodo) -> {
            int[] quantidade = new int[13];
            for (JsonObject os : ordens(api, usuarioId)) {
                LocalDate criada = data(os.get("dataCriacao"));
                if (criada != null && criada.getYear() == periodo.getYear()) {
                    quantidade[criada.getMonthValue()]++;
                }
            }
            JsonArray lista = new JsonArray();
            for (int mes = 1; mes <= periodo.getMonthValue(); mes++) {
                JsonObject linha = new JsonObject();
                linha.addProperty("mes", mes);
                linha.addProperty("quantidade", quantidade[mes]);
                lista.add(linha);
            }
            return lista;
        });

        // Each order made in the period's month. An order with bookings is a Pedido (tipoPedido 1),
        // else an Orcamento (0). A Pedido lists its booked services with their dates; with no live
        // booking left it has no dataAgendamento (cancelled). dataExclusao is the order's, or
        // SEM_EXCLUSAO while it stands.
        rota(api, "atendimentoconsultores", (usuarioId, periodo) -> {
            JsonArray lista = new JsonArray();
            for (JsonObject os : ordens(api, usuarioId)) {
                LocalDate criada = data(os.get("dataCriacao"));
                if (criada == null || criada.getYear() != periodo.getYear() || criada.getMonth() != periodo.getMonth()) {
                    continue;
                }
                List<JsonObject> agendamentos = agendamentosAtivos(api, os);
                List<String> servicos = new ArrayList<>();
                List<String> datas = new ArrayList<>();
                for (JsonElement e : os.getAsJsonArray("itens")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject agendamento = agendamentos.stream().filter(a -> agendou(a, item)).findFirst().orElse(null);
                    if (!excluido(item) && (agendamentos.isEmpty() || agendamento != null)) {
                        servicos.add(item.get("descricao").getAsString());
                        if (agendamento != null) {
                            datas.add(data(agendamento.get("data")).format(DIA));
                        }
                    }
                }
                JsonObject linha = linha(api, os);
                linha.addProperty("tipoPedido", agendamentos(api, os).isEmpty() ? 0 : 1);
                linha.add("dataOrcamento", os.get("dataCriacao"));
                linha.addProperty("dataAgendamento", datas.isEmpty() ? null : String.join(",", datas));
                linha.addProperty("servicos", String.join(",", servicos));
                linha.addProperty("dataExclusao", excluido(os) ? os.get("dataExclusao").getAsString() : SEM_EXCLUSAO);
                lista.add(linha);
            }
            return lista;
        });
    }

    private static void rota(ServidorApi api, String relatorio, BiFunction<Integer, LocalDate, JsonArray> calcular) {
        api.rota("POST", "api/v1/relatorios/" + relatorio, r -> {
            JsonObject filtro = r.json().getAsJsonObject();
            return ok(calcular.apply(filtro.get("usuarioId").getAsInt(), data(filtro.get("periodo"))));
        });
    }

    /** The consultant's orders: those she attends. */
    private static List<JsonObject> ordens(ServidorApi api, int usuarioId) {
        List<JsonObject> ordens = new ArrayList<>();
        for (JsonElement e : api.lista("ordensServico")) {
            JsonObject os = e.getAsJsonObject();
            JsonElement dono = os.get("atendenteId");
            if (dono != null && !dono.isJsonNull() && dono.getAsInt() == usuarioId) {
                ordens.add(os);
            }
        }
        return ordens;
    }

    /** The order's bookings, by date. */
    private static List<JsonObject> agendamentos(ServidorApi api, JsonObject os) {
        List<JsonObject> agendamentos = new ArrayList<>();
        for (JsonElement e : api.lista("agendamentos")) {
            JsonElement ordem = e.getAsJsonObject().get("ordemServicoId");
            if (ordem != null && !ordem.isJsonNull() && ordem.getAsInt() == os.get("id").getAsInt()) {
                agendamentos.add(e.getAsJsonObject());
            }
        }
        agendamentos.sort(Comparator.comparing(a -> data(a.get("data"))));
        return agendamentos;
    }

    /** The bookings that stand: not cancelled, of an order that stands. */
    private static List<JsonObject> agendamentosAtivos(ServidorApi api, JsonObject os) {
        List<JsonObject> ativos = new ArrayList<>();
        for (JsonObject a : agendamentos(api, os)) {
            if (!excluido(os) && !(a.has("cancelado") && a.get("cancelado").getAsBoolean())) {
                ativos.add(a);
            }
        }
        return ativos;
    }

    /** Whether the booking holds the item (booking sets each item's agendamentoId). */
    private static boolean agendou(JsonObject agendamento, JsonObject item) {
        return item.has("agendamentoId") && !item.get("agendamentoId").isJsonNull() && item.get("agendamentoId").getAsInt() == agendamento.get("id").getAsInt();
    }

    /** The fields both commission and attendance rows take from the order. */
    private static JsonObject linha(ServidorApi api, JsonObject os) {
        JsonObject pagamento = api.buscar("pagamentos", "ordemServicoId", os.get("id").getAsInt());
        JsonObject linha = new JsonObject();
        linha.add("id", os.get("id"));
        linha.add("nome", os.getAsJsonObject("cliente").get("nome"));
        linha.add("valorFinal", os.get("valorFinal"));
        linha.addProperty("pagamentoStatus", pagamento == null ? 0 : pagamento.get("pagamentoStatus").getAsInt());
        return linha;
    }

    private static boolean excluido(JsonObject registro) {
        JsonElement exclusao = registro.get("dataExclusao");
        return exclusao != null && !exclusao.isJsonNull() && !exclusao.getAsString().equals(SEM_EXCLUSAO);
    }

    /** A day as the app and the records write it: C# text ("2026-12-17T10:00:00", "2026/12/17"). */
    static LocalDate data(JsonElement valor) {
        return valor == null || valor.isJsonNull() ? null : LocalDate.parse(valor.getAsString().substring(0, 10).replace('/', '-'));
    }
}
