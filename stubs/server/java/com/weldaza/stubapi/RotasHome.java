// Stand-in API: the calls of home, drawer and first access (blog posts, ClickSign).
package com.weldaza.stubapi;

class RotasHome {
    static void registrar(ServidorApi api) {
    }
}
