/*
 * Copies the leading quantity of a service description into a new ItensAux.
 */
package com.weldaza.doctorconsultoras.utils;

import com.weldaza.doctorconsultoras.domain.EntityAux.ItensAux;

public class InfoFormatter {

    public static ItensAux formatarServico(String descricao){
        ItensAux itensAux = new ItensAux();
        // Takes the first four characters as they are; a shorter description throws
        // StringIndexOutOfBoundsException.
        String quantidade = descricao.substring(0, 4);
        itensAux.setQuantidade(quantidade);

        return itensAux;
    }

}
