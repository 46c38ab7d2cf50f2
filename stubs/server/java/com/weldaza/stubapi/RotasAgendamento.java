// Stand-in API: the calls of scheduling.
package com.weldaza.stubapi;

class RotasAgendamento {
    static void registrar(ServidorApi api) {
    }
}
