/*
 * Named, read-only list of Video entries; videos stays null if the reply omits it.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.List;

public class Playlist extends BaseEntity {
    private String nome;
    private List<Video> videos;

    public String getNome() {
        return nome;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
