/*
 * Coordinates are reached through results[i].geometry.location; every level is a public field left
 * null when absent, and lat/lng are boxed, so missing values are null rather than 0.
 */
package com.weldaza.doctorconsultoras.domain;

/**
 * Reply of the Google Geocoding API; only results[].geometry.location is mapped.
 */
public class GoogleMaps {
    public Resultado[] results;

    public static class Resultado {
        public Geometria geometry;
    }

    public static class Geometria {
        public Localizacao location;
    }

    public static class Localizacao {
        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
