package com.weldaza.doctorconsultoras.domain;

/**
 * Home card. Posts from the API carry an image URL in imagem; the static cards use a drawable id in
 * imagemId, which is never read from or written to JSON.
 */
public class BlogPost extends BaseEntity {
    private String titulo;
    private String resumo;
    private String imagem;
    private String link;
    private transient int imagemId;

    public BlogPost(String titulo, String resumo, int imagemId, String link) {
        this.titulo = titulo;
        this.resumo = resumo;
        this.imagemId = imagemId;
        this.link = link;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImagem() {
        return imagem;
    }

    public int getImagemId() {
        return imagemId;
    }

    public String getLink() {
        return link;
    }
}
