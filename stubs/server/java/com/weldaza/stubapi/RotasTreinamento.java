// Stand-in API: the calls of training playlists and the storage files.
package com.weldaza.stubapi;

class RotasTreinamento {
    static void registrar(ServidorApi api) {
    }
}
