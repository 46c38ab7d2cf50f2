// Stand-in API: the calls of the consultant's reports.
package com.weldaza.stubapi;

class RotasRelatorio {
    static void registrar(ServidorApi api) {
    }
}
