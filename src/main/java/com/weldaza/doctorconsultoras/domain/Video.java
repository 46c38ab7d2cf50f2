package com.weldaza.doctorconsultoras.domain;

/**
 * url holds the YouTube video id, capaVideo the cover image URL.
 */
public class Video extends BaseEntity {
    private String nome;
    private String url;
    private String capaVideo;

    public String getNome() {
        return nome;
    }

    public String getUrl() {
        return url;
    }

    public String getCapaVideo() {
        return capaVideo;
    }
}
