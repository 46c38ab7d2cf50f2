// Stand-in API: the calls of quotes: orders, items, coupons and cancellation reasons.
package com.weldaza.stubapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;

class RotasOrcamento {
    static void registrar(ServidorApi api) {
        api.rota("GET", "api/v1/motivocancelamento/listar", r -> ok(api.lista("motivosCancelamento")));

        api.rota("GET", "api/v1/cliente/id", r -> {
            JsonObject cliente = cliente(api, r.inteiro("id"));
            return cliente == null ? erro(404, "Cliente não encontrado") : ok(cliente);
        });

        // The unit's item types, as icons: id, name and icon only.
        api.rota("GET", "api/v1/ordemservicoitem/itemicone", r -> {
            JsonArray icones = new JsonArray();
            for (JsonElement e : api.lista("itemTipos")) {
                JsonObject tipo = e.getAsJsonObject();
                if (tipo.get("unidadeId").getAsInt() == r.inteiro("unidadeId")) {
                    JsonObject icone = new JsonObject();
                    for (String campo : new String[]{"id", "nome", "cssIcon"}) {
                        icone.add(campo, tipo.get(campo));
                    }
                    icones.add(icone);
                }
            }
            return ok(icones);
        });

        // The whole item type; the token is the app's Seguranca.gerarToken().
        api.rota("GET", "api/v1/ordemservicoitem/caracteristicaitemloja", r -> {
            if (!ServidorApi.tokenValido(r)) {
                return erro(401, "Token inválido");
            }
            JsonObject tipo = api.buscar("itemTipos", "id", r.query.get("tipoItemId"));
            return tipo == null ? erro(404, "Item não encontrado") : ok(tipo);
        });

        // Body: OrdemServicoItemNovo. The choices are looked up by id in the item type held here.
        api.rota("POST", "api/v1/ordemservicoitem/salvarnovos", r -> {
            JsonObject novo = r.json().getAsJsonObject();
            JsonObject os = api.buscar("ordensServico", "id", novo.get("ordemServicoId").getAsInt());
            JsonObject tipo = api.buscar("itemTipos", "id", novo.getAsJsonObject("itemTipo").get("id").getAsInt());
            if (os == null || tipo == null) {
                return erro(404, "Ordem de serviço ou item não encontrado");
            }
            try {
                adicionarItens(api, os, tipo, novo);
            } catch (IllegalArgumentException e) {
                return erro(400, e.getMessage());
            }
            return ok(recalcular(api, os));
        });

        api.rota("DELETE", "api/v1/ordemservicoitem/excluirporid", r -> {
            int id = r.inteiro("id");
            for (JsonElement e : api.lista("ordensServico")) {
                for (JsonElement i : itens(e.getAsJsonObject())) {
                    JsonObject item = i.getAsJsonObject();
                    if (item.get("id").getAsInt() == id) {
                        // Its combo item goes with it.
                        for (JsonElement c : itens(e.getAsJsonObject())) {
                            if (c == i || numero(c.getAsJsonObject(), "ordemServicoItemIdCombo") == id) {
                                c.getAsJsonObject().addProperty("dataExclusao", ServidorApi.agora());
                            }
                        }
                        recalcular(api, e.getAsJsonObject());
                        return ok(item);
                    }
                }
            }
            return erro(404, "Item não encontrado");
        });

        // Body: OrdemServicoViewModel.
        api.rota("POST", "api/v1/ordemservico", r -> {
            JsonObject os = r.json().getAsJsonObject();
            os.remove("id");
            os.addProperty("guid", UUID.randomUUID().toString());
            os.addProperty("dataCriacao", ServidorApi.agora());
            os.add("itens", new JsonArray());
            api.inserir("ordensServico", os);
            os.addProperty("protocolo", String.format("OS-%05d", os.get("id").getAsInt()));
            return ok(recalcular(api, os));
        });

        api.rota("PUT", "api/v1/ordemservico", r -> {
            JsonObject alteracao = r.json().getAsJsonObject();
            JsonObject os = api.buscar("ordensServico", "id", alteracao.get("id").getAsInt());
            if (os == null) {
                return erro(404, "Ordem de serviço não encontrada");
            }
            ServidorApi.alterar(os, alteracao);
            return ok(recalcular(api, os));
        });

        api.rota("GET", "api/v1/ordemservico/obterporid", r -> {
            JsonObject os = api.buscar("ordensServico", "id", r.inteiro("id"));
            return os == null ? erro(404, "Ordem de serviço não encontrada") : ok(os);
        });

        api.rota("GET", "api/v1/ordemservico/ativarcupom", r -> {
            JsonObject os = api.buscar("ordensServico", "id", r.inteiro("id"));
            JsonObject cupom = api.buscar("cupons", "CodigoCupom", r.query.get("codigo"));
            if (os == null || cupom == null || os.has("cupom") && !os.get("cupom").isJsonNull()
                    || cupom.get("UnidadeId").getAsInt() != os.get("unidadeId").getAsInt()
                    || cupom.get("DataValidade").getAsString().compareTo(ServidorApi.agora()) < 0
                    || cupom.get("QuantidadeUsos").getAsInt() >= cupom.get("MaxUsos").getAsInt()) {
                return erro(400, "Cupom inválido");
            }
            cupom.addProperty("QuantidadeUsos", cupom.get("QuantidadeUsos").getAsInt() + 1);
            os.add("cupom", cupom.deepCopy());
            return ok(recalcular(api, os));
        });

        api.rota("GET", "api/v1/ordemservico/desativarcupom", r -> {
            JsonObject os = api.buscar("ordensServico", "id", r.inteiro("id"));
            if (os == null || !os.has("cupom") || os.get("cupom").isJsonNull()) {
                return erro(400, "A ordem de serviço não tem cupom");
            }
            JsonObject cupom = api.buscar("cupons", "CodigoCupom", os.getAsJsonObject("cupom").get("CodigoCupom").getAsString());
            if (cupom != null) {
                cupom.addProperty("QuantidadeUsos", cupom.get("QuantidadeUsos").getAsInt() - 1);
            }
            os.remove("cupom");
            return ok(recalcular(api, os));
        });

        // Body: ExclusaoOS. The order is cancelled with the reason's id and the description.
        api.rota("POST", "api/v1/ordemservico/naofechou", r -> {
            JsonObject exclusao = r.json().getAsJsonObject();
            JsonObject os = api.buscar("ordensServico", "id", exclusao.get("ordemServicoId").getAsInt());
            if (os == null || api.buscar("motivosCancelamento", "id", exclusao.get("motivoCancelamentoId").getAsInt()) == null) {
                return erro(400, "Ordem de serviço ou motivo inválido");
            }
            os.add("motivoCancelamentoId", exclusao.get("motivoCancelamentoId"));
            os.add("descricaoCancelamento", exclusao.get("descricao"));
            os.addProperty("dataExclusao", ServidorApi.agora());
            return ok(exclusao);
        });
    }

    /** The client with its addresses, or null. */
    static JsonObject cliente(ServidorApi api, int id) {
        JsonObject registro = api.buscar("clientes", "id", id);
        if (registro == null) {
            return null;
        }
        JsonObject cliente = registro.deepCopy();
        if (!cliente.has("cpfCnpj") || cliente.get("cpfCnpj").isJsonNull()) {
            // A client with no CPF/CNPJ (a lead) answers an empty one, as the app checks it.
            cliente.addProperty("cpfCnpj", "");
        }
        JsonArray enderecos = new JsonArray();
        for (JsonElement e : api.doCliente("enderecos", id)) {
            if (!excluido(e.getAsJsonObject())) {
                enderecos.add(e.deepCopy());
            }
        }
        cliente.add("enderecos", enderecos);
        return cliente;
    }

    /**
     * Prices the item from the type's values and adds it (and its combo item) to the order. A base
     * (the set's value, or the type's value plus valorPorMedida for each unit past
     * medidaMinimaContadorValor) gets each chosen service, difficulty, material and extra on top: a
     * percentage of the base (tipoValorItem 0) or an amount (1); valorMinimo is the floor.
     */
    static void adicionarItens(ServidorApi api, JsonObject os, JsonObject tipo, JsonObject novo) {
        JsonObject conjunto = escolha(tipo, "conjuntos", novo.get("itemConjunto"));
        JsonObject servico = escolha(tipo, "tiposServico", novo.get("itemTipoServico"));
        JsonObject dificuldade = escolha(tipo, "dificuldades", novo.get("itemDificuldade"));
        JsonObject material = escolha(tipo, "materiais", novo.get("itemMaterial"));
        JsonObject combo = novo.has("incluirCombo") && novo.get("incluirCombo").getAsBoolean() ? escolha(tipo, "tiposServico", novo.get("itemTipoServicoCombo")) : null;
        int tamanho = (int) numero(novo, "itemTamanho");
        int quantidade = conjunto != null ? 1 : (int) numero(novo, "quantidade");
        double excedente = Math.max(0, tamanho - numero(tipo, "medidaMinimaContadorValor"));

        double base = numero(tipo, "valor") + excedente * ajuste(numero(tipo, "valorPorMedida"), numero(tipo, "tipoValorPorMedida"), numero(tipo, "valor"));
        double duracao = numero(tipo, "duracao") + excedente * numero(tipo, "duracaoPorMedida");
        if (conjunto != null) {
            base = ajuste(conjunto, numero(tipo, "valor"));
            duracao = numero(conjunto, "duracao");
        }
        double unitario = base;
        JsonArray opcoes = new JsonArray();
        for (JsonObject opcao : new JsonObject[]{servico, dificuldade, material}) {
            if (opcao != null) {
                opcoes.add(opcao);
            }
        }
        if (novo.has("adicionais")) {
            for (JsonElement adicional : novo.getAsJsonArray("adicionais")) {
                opcoes.add(escolha(tipo, "adicionais", adicional));
            }
        }
        for (JsonElement opcao : opcoes) {
            unitario += ajuste(opcao.getAsJsonObject(), base);
            duracao += numero(opcao.getAsJsonObject(), "duracao");
        }
        unitario = Math.max(unitario, numero(tipo, "valorMinimo"));

        String descricao = tipo.get("nome").getAsString() + (conjunto != null ? " - " + conjunto.get("nome").getAsString() : "");
        JsonObject item = item(api, os, tipo, servico, descricao + (servico != null ? " - " + servico.get("nome").getAsString() : ""), unitario, quantidade, 0, duracao);
        item.addProperty("itemTamanho", tamanho);
        item.add("itemDificuldadeId", dificuldade != null ? dificuldade.get("id") : null);
        item.add("itemMaterialId", material != null ? material.get("id") : null);
        item.add("itemConjuntoId", conjunto != null ? conjunto.get("id") : null);

        // The combo service is its own item, tied to this one; combo is its discount in percent.
        if (combo != null) {
            double valorCombo = ajuste(combo, base);
            double desconto = combo.has("recebeDescontoCombo") && combo.get("recebeDescontoCombo").getAsBoolean() ? valorCombo * quantidade * numero(tipo, "combo") / 100 : 0;
            item(api, os, tipo, combo, descricao + " - " + combo.get("nome").getAsString() + " (combo)", valorCombo, quantidade, desconto, numero(combo, "duracao"))
                    .add("ordemServicoItemIdCombo", item.get("id"));
        }
    }

    private static JsonObject item(ServidorApi api, JsonObject os, JsonObject tipo, JsonObject servico, String descricao, double unitario, int quantidade, double desconto, double duracao) {
        // Item ids are unique over all orders.
        int maior = 0;
        for (JsonElement e : api.lista("ordensServico")) {
            for (JsonElement i : itens(e.getAsJsonObject())) {
                maior = Math.max(maior, i.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", maior + 1);
        item.addProperty("guid", UUID.randomUUID().toString());
        item.addProperty("dataCriacao", ServidorApi.agora());
        item.add("ordemServicoId", os.get("id"));
        item.add("itemTipoId", tipo.get("id"));
        item.add("itemTipoServicoId", servico != null ? servico.get("id") : null);
        item.add("tipoServico", servico != null ? servico.get("tipoServico") : null);
        item.addProperty("quantidade", quantidade);
        item.addProperty("descricao", descricao);
        item.addProperty("valorUnitario", centavos(unitario));
        item.addProperty("valorBruto", centavos(unitario * quantidade));
        item.addProperty("valorDesconto", centavos(desconto));
        item.addProperty("valorTotal", centavos(unitario * quantidade - desconto));
        item.addProperty("duracao", (int) Math.round(duracao * quantidade));
        item.addProperty("adicionadoPelaLoja", false);
        itens(os).add(item);
        return item;
    }

    /** Totals of the items not deleted, less the coupon; the client as it is now. */
    static JsonObject recalcular(ServidorApi api, JsonObject os) {
        os.add("cliente", cliente(api, os.get("clienteId").getAsInt()));
        double bruto = 0;
        double desconto = 0;
        for (JsonElement e : itens(os)) {
            if (!excluido(e.getAsJsonObject())) {
                bruto += numero(e.getAsJsonObject(), "valorBruto");
                desconto += numero(e.getAsJsonObject(), "valorDesconto");
            }
        }
        if (os.has("cupom") && !os.get("cupom").isJsonNull()) {
            JsonObject cupom = os.getAsJsonObject("cupom");
            double liquido = bruto - desconto;
            double valor = numero(cupom, "TipoDescontoCupom") == 0 ? liquido * numero(cupom, "ValorCupom") / 100 : Math.min(numero(cupom, "ValorCupom"), liquido);
            cupom.addProperty("ValorTotalPedido", centavos(liquido));
            cupom.addProperty("ValorDescontoAplicado", centavos(valor));
            desconto += valor;
        }
        os.addProperty("valorBruto", centavos(bruto));
        os.addProperty("valorDescontoTotal", centavos(desconto));
        os.addProperty("valorFinal", centavos(bruto - desconto));
        return os;
    }

    /** The type's entry of that list whose id the app sent; null when none was sent. */
    private static JsonObject escolha(JsonObject tipo, String lista, JsonElement enviado) {
        if (enviado == null || enviado.isJsonNull()) {
            return null;
        }
        if (tipo.has(lista)) {
            for (JsonElement e : tipo.getAsJsonArray(lista)) {
                if (e.getAsJsonObject().get("id").equals(enviado.getAsJsonObject().get("id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("Opção inválida em " + lista + ": " + enviado.getAsJsonObject().get("id"));
    }

    private static double ajuste(JsonObject opcao, double base) {
        return ajuste(numero(opcao, "valor"), numero(opcao, "tipoValorItem"), base);
    }

    private static double ajuste(double valor, double tipoValor, double base) {
        return tipoValor == 0 ? base * valor / 100 : valor;
    }

    private static boolean excluido(JsonObject registro) {
        return registro.has("dataExclusao") && !registro.get("dataExclusao").isJsonNull();
    }

    private static JsonArray itens(JsonObject os) {
        if (!os.has("itens") || os.get("itens").isJsonNull()) {
            os.add("itens", new JsonArray());
        }
        return os.getAsJsonArray("itens");
    }

    /** A number field (enums come as "1" from the app), 0 when absent. */
    private static double numero(JsonObject o, String campo) {
        return o.has(campo) && !o.get(campo).isJsonNull() ? o.get(campo).getAsDouble() : 0;
    }

    private static double centavos(double valor) {
        return Math.round(valor * 100) / 100.0;
    }
}
