// Stand-in API: the calls of training playlists and the storage files.
package com.weldaza.stubapi;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

import static com.weldaza.stubapi.ServidorApi.erro;
import static com.weldaza.stubapi.ServidorApi.ok;

/**
 * Registers two routes: the playlist list is returned straight from the seeded "playlists" array,
 * and each storage path listed in "arquivos" is answered with generated placeholder bytes rather
 * than stored file content: a one-page PDF printing the title, non-ASCII as "?", or a 16×9
 * single-colour image whose hue comes from the title's hash; unknown paths give 404.
 */
class RotasTreinamento {
    static void registrar(ServidorApi api) {
        // The playlists it holds, each with its videos (url: the YouTube video id; capaVideo: a storage URL).
        api.rota("GET", "api/v1/playlist/obterlistaplaylistcomvideosconsultoras", r -> ok(api.lista("playlists")));

        // ValuesService.getStorage(): the files listed in "arquivos", made from their record by extension.
        api.rota("GET", "storage/(.+)", r -> {
            JsonObject arquivo = api.buscar("arquivos", "caminho", r.parametros.group(1));
            if (arquivo == null) {
                return erro(404, "Arquivo não encontrado");
            }
            String caminho = arquivo.get("caminho").getAsString();
            String titulo = arquivo.get("titulo").getAsString();
            String extensao = caminho.substring(caminho.lastIndexOf('.') + 1).toLowerCase();
            ServidorApi.Resposta resposta = new ServidorApi.Resposta(200, null);
            resposta.arquivo = extensao.equals("pdf") ? pdf(titulo) : imagem(titulo, extensao);
            resposta.tipo = extensao.equals("pdf") ? "application/pdf" : "image/" + extensao.replace("jpg", "jpeg");
            return resposta;
        });
    }

    /** A one-page PDF that shows the title. */
    private static byte[] pdf(String titulo) {
        String texto = titulo.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1");
        String conteudo = "BT /F1 24 Tf 72 720 Td (" + texto + ") Tj ET";
        String[] objetos = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + conteudo.length() + " >>\nstream\n" + conteudo + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int inicioXref = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(inicioXref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small image (png or jpg) of one colour taken from the title. */
    private static byte[] imagem(String titulo, String formato) {
        BufferedImage imagem = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 9; y++) {
                imagem.setRGB(x, y, Color.HSBtoRGB((titulo.hashCode() & 0xFF) / 255f, 0.6f, 0.8f));
            }
        }
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        try {
            ImageIO.write(imagem, formato, saida);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return saida.toByteArray();
    }
}
