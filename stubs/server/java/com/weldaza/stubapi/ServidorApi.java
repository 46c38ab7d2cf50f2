// Stand-in for the company's REST API (and for the ClickSign, ViaCEP and Google geocoding calls the
// app makes), none of which can be had here. A small working server on this machine, where
// ValuesService.URL_SERVIDOR points: state in memory, seeded from stubs/server/dados.json; it stores
// what the app sends and answers from what it stored. Each Rotas* class adds one area's calls.
package com.weldaza.stubapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weldaza.doctorconsultoras.services.ValuesService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorApi {
    public static final Gson GSON = new Gson();
    private static ServidorApi instancia;

    /** Seed data and everything the app stored since, one JSON array per kind. */
    public final JsonObject dados;
    /** Tokens issued at login, with the consultant each belongs to. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<Rota> rotas = new ArrayList<>();
    private final HttpServer http;

    /** One request, already parsed. */
    public static class Requisicao {
        public String metodo;
        public String caminho;
        public Matcher parametros;
        public Map<String, String> query = new HashMap<>();
        public String corpo;

        public JsonElement json() {
            return JsonParser.parseString(corpo);
        }

        public Map<String, String> formulario() {
            return decodificar(corpo);
        }

        public int inteiro(String nome) {
            return Integer.parseInt(query.get(nome));
        }
    }

    /** An answer: status and JSON text (null for no body). */
    public static class Resposta {
        public final int status;
        public final String corpo;
        /** A stored file's bytes and media type, answered instead of JSON text when set. */
        public byte[] arquivo;
        public String tipo = "application/json; charset=utf-8";

        public Resposta(int status, String corpo) {
            this.status = status;
            this.corpo = corpo;
        }
    }

    private static class Rota {
        String metodo;
        Pattern caminho;
        Function<Requisicao, Resposta> tratar;
    }

    public static synchronized ServidorApi iniciar(int porta) throws IOException {
        if (instancia == null) {
            instancia = new ServidorApi(porta);
        }
        return instancia;
    }

    private ServidorApi(int porta) throws IOException {
        dados = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/dados.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        RotasUsuario.registrar(this);
        RotasHome.registrar(this);
        RotasCliente.registrar(this);
        RotasOrcamento.registrar(this);
        RotasAgendamento.registrar(this);
        RotasRelatorio.registrar(this);
        RotasTreinamento.registrar(this);
        http = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    /** Adds a call: method and path (a regular expression, without the leading "/"). */
    public void rota(String metodo, String caminho, Function<Requisicao, Resposta> tratar) {
        Rota rota = new Rota();
        rota.metodo = metodo;
        rota.caminho = Pattern.compile(caminho);
        rota.tratar = tratar;
        rotas.add(rota);
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        Resposta resposta;
        try {
            resposta = responder(troca);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resposta = erro(400, e.toString());
        }
        byte[] corpo = resposta.arquivo != null ? resposta.arquivo : resposta.corpo == null ? new byte[0] : resposta.corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        troca.sendResponseHeaders(resposta.status, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }

    private Resposta responder(HttpExchange troca) throws IOException {
        URI uri = troca.getRequestURI();
        Requisicao requisicao = new Requisicao();
        requisicao.metodo = troca.getRequestMethod();
        requisicao.caminho = uri.getRawPath().replaceAll("^/+|/+$", "");
        requisicao.query = decodificar(uri.getRawQuery());
        requisicao.corpo = ler(troca.getRequestBody());

        // A call that carries the app's Authorization header must carry a token issued here.
        String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
        if (autorizacao != null && !tokens.containsKey(autorizacao.replaceFirst("^Bearer ", ""))) {
            return erro(401, "Token inválido");
        }

        boolean caminhoExiste = false;
        for (Rota rota : rotas) {
            Matcher m = rota.caminho.matcher(requisicao.caminho);
            if (m.matches()) {
                caminhoExiste = true;
                if (rota.metodo.equals(requisicao.metodo)) {
                    requisicao.parametros = m;
                    return rota.tratar.apply(requisicao);
                }
            }
        }
        return erro(caminhoExiste ? 405 : 404, requisicao.metodo + " " + requisicao.caminho);
    }

    public static Resposta ok(Object corpo) {
        return new Resposta(200, corpo instanceof JsonElement ? corpo.toString() : GSON.toJson(corpo));
    }

    /** An error with the app's notification body: [{"notificacao":[],"descricao":[..]}] (notificacao holds nested notifications). */
    public static Resposta erro(int status, String mensagem) {
        JsonObject notificacao = new JsonObject();
        JsonArray textos = new JsonArray();
        textos.add(mensagem);
        textos.add(mensagem);
        notificacao.add("notificacao", new JsonArray());
        notificacao.add("descricao", textos);
        JsonArray corpo = new JsonArray();
        corpo.add(notificacao);
        return new Resposta(status, corpo.toString());
    }

    /** Now, as the API writes dates. */
    public static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** Whether the query's token is the app's Seguranca.gerarToken(): md5 of the day of the month salted with ValuesService.getGuid(). */
    public static boolean tokenValido(Requisicao r) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((LocalDate.now().getDayOfMonth() + ValuesService.getGuid()).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(r.query.get("token"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies each field of the change onto the stored record. */
    public static void alterar(JsonObject registro, JsonObject alteracao) {
        for (Map.Entry<String, JsonElement> campo : alteracao.entrySet()) {
            registro.add(campo.getKey(), campo.getValue());
        }
    }

    /** The records of a list that belong to that client. */
    public JsonArray doCliente(String nome, int clienteId) {
        JsonArray registros = new JsonArray();
        for (JsonElement e : lista(nome)) {
            if (e.getAsJsonObject().get("clienteId").getAsInt() == clienteId) {
                registros.add(e);
            }
        }
        return registros;
    }

    /** The array of one kind of record, created empty when the seed has none. */
    public JsonArray lista(String nome) {
        if (!dados.has(nome)) {
            dados.add(nome, new JsonArray());
        }
        return dados.getAsJsonArray(nome);
    }

    /** The record of a list whose field has that value, or null. */
    public JsonObject buscar(String nome, String campo, Object valor) {
        for (JsonElement e : lista(nome)) {
            JsonElement v = e.getAsJsonObject().get(campo);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(valor))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a new record with the next id of its list. */
    public JsonObject inserir(String nome, JsonObject registro) {
        int maior = 0;
        for (JsonElement e : lista(nome)) {
            maior = Math.max(maior, e.getAsJsonObject().get("id").getAsInt());
        }
        registro.addProperty("id", maior + 1);
        lista(nome).add(registro);
        return registro;
    }

    private static Map<String, String> decodificar(String texto) {
        Map<String, String> valores = new HashMap<>();
        if (texto == null || texto.isEmpty()) {
            return valores;
        }
        try {
            for (String par : texto.split("&")) {
                String[] partes = par.split("=", 2);
                valores.put(URLDecoder.decode(partes[0], "UTF-8"), partes.length > 1 ? URLDecoder.decode(partes[1], "UTF-8") : "");
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return valores;
    }

    private static String ler(InputStream entrada) throws IOException {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = entrada.read(buffer)) > 0; ) {
            saida.write(buffer, 0, n);
        }
        return new String(saida.toByteArray(), StandardCharsets.UTF_8);
    }
}
