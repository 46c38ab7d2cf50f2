// Stand-in API: the calls of clients, leads, addresses, units, ViaCEP and Google geocoding.
package com.weldaza.stubapi;

class RotasCliente {
    static void registrar(ServidorApi api) {
    }
}
