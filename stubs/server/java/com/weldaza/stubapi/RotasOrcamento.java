// Stand-in API: the calls of quotes: orders, items, coupons and cancellation reasons.
package com.weldaza.stubapi;

class RotasOrcamento {
    static void registrar(ServidorApi api) {
    }
}
